// Compile stand-in for media3's NetworkTypeObserver listener reference (used by the library copies only; no job).
package media;

import java.lang.ref.WeakReference;
import util.NetworkTypeTracker;

public class NetworkListenerRef {
    public WeakReference listenerRef;
    public NetworkTypeTracker observer;
}
