package actions;

import androidx.media3.common.C;
import androidx.media3.session.MediaController;

import app.ui.handlers.PlaybackStateEvent;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Periodic screen refreshes, by kind. 10: the music player's controls, posted once a second from
 * the controller's state once its duration is known, while the screen's handler runs.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                MediaController controller = activity.mediaController;
                if (controller == null || activity.isFinishing()) return;
                // Nothing to show before the duration is known.
                if (controller.getDuration() != C.TIME_UNSET) {
                    EventBus.getDefault().post(new PlaybackStateEvent(controller.getCurrentPosition(),
                            controller.getDuration(), controller.isPlaying(), false));
                }
                activity.handler.postDelayed(this, 1000L);
                return;
            default:
        }
    }
}
