/*
 * Wraps NotificationManagerCompat to post the playback notification, and also exposes the platform
 * NotificationManager. Both are obtained from the same context at construction.
 */
package app.dispatch;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Posts the playback notification; {@link #systemManager} cancels it. */
public final class NotificationHelper {
    public final NotificationManager systemManager;
    private final NotificationManagerCompat manager;

    public NotificationHelper(Context context) {
        this.manager = NotificationManagerCompat.from(context);
        this.systemManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        // Posting again with the same id replaces the notification already shown.
        manager.notify(id, notification);
    }
}
