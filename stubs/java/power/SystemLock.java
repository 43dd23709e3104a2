// Compile stand-in for media3's WakeLockManager / WifiLockManager (used by the library copies only; no job).
package power;

import android.content.Context;

public class SystemLock {
    public SystemLock(Context context, int kind) {}
}
