/*
 * Only kind 3 handles messages. For it, message 1 makes the notification manager rebuild its
 * notification from its current player, skips the rebuild while the player is null, and counts as
 * handled. Other what values and other kinds return false, so the Handler falls back to its own
 * handleMessage.
 */
package util;

import android.os.Handler;
import android.os.Message;

import app.player.notification.MediaNotificationManager;

/**
 * Handler callbacks, by kind. 3: the playback notification's manager; message 1 rebuilds its
 * notification from its player.
 */
public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (kind) {
            case 3:
                MediaNotificationManager manager = (MediaNotificationManager) target;
                if (message.what != 1) return false;
                if (manager.player != null) {
                    manager.updateNotification(manager.player, null);
                }
                return true;
            default:
                return false;
        }
    }
}
