// Compile stand-in for media3's AudioBecomingNoisyManager.AudioBecomingNoisyReceiver (used by the library copies only; no job).
package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import holders.ReceiverRegistration;

public class NoisyAudioReceiver extends BroadcastReceiver {
    public ReceiverRegistration state;
    public PlayerListenerAdapter listener;

    @Override
    public void onReceive(Context context, Intent intent) {}
}
