// Compile stand-in for media3's NetworkTypeObserver (used by the library copies only; no job).
package util;

import java.util.concurrent.Executor;

public class NetworkTypeTracker {
    public Executor executor;

    public void updateNetworkType(int networkType) {}

    public int networkType() {
        return 0;
    }
}
