// Compile stand-in for media3's NetworkTypeObserver display-info callback (used by the library copies only; no job).
package util;

import android.telephony.TelephonyCallback;

public class DisplayInfoListener extends TelephonyCallback {
    public DisplayInfoListener(NetworkTypeTracker tracker) {}
}
