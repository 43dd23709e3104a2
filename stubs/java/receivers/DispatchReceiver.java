// Compile stand-in for media3's NetworkTypeObserver receiver (used by the library copies only; no job).
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DispatchReceiver extends BroadcastReceiver {
    public Object owner;

    public DispatchReceiver(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {}
}
