// Compile stand-in for androidx.media's MediaSessionCompat.Token (used by the library copies only; no job).
package legacy;

public class SessionKey {
    public SessionBinder getBinder() {
        return null;
    }
}
