// Compile stand-in for androidx.media's MediaControllerCompat.Callback stub (used by the library copies only; no job).
package legacy;

public class CallbackStub {
    public CallbackStub(Object callback) {}
}
