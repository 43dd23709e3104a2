// Compile stand-in for media3's Clock (used by the library copies only; no job).
package util;

import android.os.Handler;
import android.os.Looper;

public interface HandlerClock {
    Object createHandler(Looper looper, Handler.Callback callback);
}
