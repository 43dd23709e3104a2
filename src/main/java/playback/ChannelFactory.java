package playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The music notification channel (Android 8 and later): made, set up as a silent media channel,
 * and marked for the lock screen; the service then hands it to the system.
 */
public final class ChannelFactory {
    public static final String CHANNEL_ID = "music_channel";

    public static NotificationChannel create() {
        return new NotificationChannel(CHANNEL_ID, "پخش موسیقی", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("کنترل آهنگ در حال پخش");
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    public static void register(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
