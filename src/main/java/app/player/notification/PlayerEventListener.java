/*
 * Turns each batch of player events into at most one pending message 1 on the manager's handler,
 * whenever any of the listed events is in the batch.
 */
package app.player.notification;

import androidx.media3.common.Player;

/** Queues a notification update, or its first post, whenever the player reports what it shows. */
public final class PlayerEventListener implements Player.Listener {
    public final MediaNotificationManager manager;

    public PlayerEventListener(MediaNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        // The hasMessages check collapses bursts: several batches that arrive before the handler
        // runs still queue a single message, so the notification is rebuilt once.
        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_TIMELINE_CHANGED,
                Player.EVENT_PLAYBACK_PARAMETERS_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_AVAILABLE_COMMANDS_CHANGED,
                Player.EVENT_MEDIA_METADATA_CHANGED)
                && !manager.handler.hasMessages(1)) {
            manager.handler.sendEmptyMessage(1);
        }
    }
}
