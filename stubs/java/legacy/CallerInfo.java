// Compile stand-in for androidx.media's MediaSessionManager.RemoteUserInfo (used by the library copies only; no job).
package legacy;

public class CallerInfo {
    public CallerInfo(int pid, int uid, String packageName) {}
}
