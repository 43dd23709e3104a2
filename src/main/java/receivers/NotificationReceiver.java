/*
 * Acts only for kind 4, where target must be a MediaNotificationManager. It drops a broadcast
 * unless the manager has a player and is started and the instance ids match. It then maps each
 * media3 notification action name to a call on that player; unknown actions are ignored.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

import app.player.notification.MediaNotificationManager;

/**
 * Broadcast receivers, by kind. 4: the playback notification's buttons; each acts on the player of
 * the manager whose instance id the broadcast carries.
 */
public final class NotificationReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public NotificationReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind != 4) return;
        MediaNotificationManager manager = (MediaNotificationManager) target;
        Player player = manager.player;
        if (player == null || !manager.isStarted
                || intent.getIntExtra("INSTANCE_ID", manager.instanceId) != manager.instanceId) {
            return;
        }
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            // The Util helpers check the player's available commands; the play helper also
            // prepares an idle player or restarts an ended one before playing.
            case "androidx.media3.ui.notification.play" -> Util.handlePlayButtonAction(player);
            case "androidx.media3.ui.notification.pause" -> Util.handlePauseButtonAction(player);
            case "androidx.media3.ui.notification.prev" -> player.seekToPrevious();
            case "androidx.media3.ui.notification.rewind" -> player.seekBack();
            case "androidx.media3.ui.notification.ffwd" -> player.seekForward();
            case "androidx.media3.ui.notification.next" -> player.seekToNext();
            // stop alone would keep the playlist; clearing the items as well leaves nothing to
            // resume.
            case "androidx.media3.ui.notification.stop" -> {
                player.stop();
                player.clearMediaItems();
            }
            // Hides the notification but leaves the player as it is.
            case "androidx.media3.ui.notification.dismiss" -> manager.hideNotification();
            default -> {
            }
        }
    }
}
