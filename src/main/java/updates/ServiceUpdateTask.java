package updates;

import android.app.Notification;

import ir.allanex.hamrazm.player.MusicService;

/** Hands the playback notification to the music service, which shows it as its foreground notification. */
public final class ServiceUpdateTask implements Runnable {
    public final MusicService service;
    public final int notificationId;
    public final Notification notification;

    public ServiceUpdateTask(MusicService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        service.startForeground(notificationId, notification);
    }
}
