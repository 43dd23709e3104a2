/*
 * Play/pause toggle and 10-second seek buttons for MusicPlayerActivity's media controller, with
 * one instance per button set up by its mode.
 */
package app.ui.handlers;

import android.view.View;

import androidx.media3.common.C;

import androidx.annotation.NonNull;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.MusicPlayerActivity;

/**
 * لیسنر کنترل پخش‌کننده موزیک.
 * {@code mode}: 0 = pauseClickListener, 1 = forwardClickListener, سایر = backClickListener
 */
public final class MusicPlayerClickListener implements View.OnClickListener {

    private static final int MODE_PAUSE = 0;
    private static final int MODE_FORWARD = 1;

    /**
     * Seek step in milliseconds, used by both the forward and the back branch.
     */
    private static final long SEEK_STEP_MS = 10000; // 10 seconds

    public final int mode;
    public final MusicPlayerActivity activity;

    public MusicPlayerClickListener(@NonNull MusicPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case MODE_PAUSE:
                // The icon follows the new state: after pausing it shows play, and after playing
                // it shows pause.
                if (activity.mediaController.isPlaying()) {
                    activity.mediaController.pause();
                    activity.binding.playPauseButton.setImageResource(R.drawable.ic_play);
                } else {
                    activity.mediaController.play();
                    activity.binding.playPauseButton.setImageResource(R.drawable.ic_pause);
                }
                break;

            case MODE_FORWARD:
                if (activity.mediaController != null) {
                    long nextPos = activity.mediaController.getCurrentPosition() + SEEK_STEP_MS;
                    long duration = activity.mediaController.getDuration();
                    // Clamped only when the duration is known, since C.TIME_UNSET means unknown.
                    // For example, at 55000 ms of a 60000 ms track, the target 65000 becomes
                    // 60000.
                    if (duration != C.TIME_UNSET && nextPos > duration) {
                        nextPos = duration;
                    }
                    activity.mediaController.seekTo(nextPos);
                }
                break;

            default:
                if (activity.mediaController != null) {
                    // Clamped at zero: from 4000 ms, the target -6000 becomes 0.
                    long prevPos = activity.mediaController.getCurrentPosition() - SEEK_STEP_MS;
                    activity.mediaController.seekTo(Math.max(0, prevPos));
                }
                break;
        }
    }
}
