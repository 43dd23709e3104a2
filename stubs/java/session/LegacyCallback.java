// Compile stand-in for androidx.media's MediaControllerCompat.Callback (used by the library copies only; no job).
package session;

import android.os.Handler;
import legacy.CallbackStub;
import legacy.FrameworkCallback;

public class LegacyCallback {
    public FrameworkCallback frameworkCallback;
    public CallbackStub stub;

    public void attachHandler(Handler handler) {}

    public void postMessage(int what, Object obj, Object data) {}
}
