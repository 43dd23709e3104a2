// Compile stand-in for media3's HandlerWrapper (used by the library copies only; no job).
package media;

import android.os.Handler;

public class LooperHandler {
    public Handler handler;

    public boolean post(Runnable task) {
        return false;
    }
}
