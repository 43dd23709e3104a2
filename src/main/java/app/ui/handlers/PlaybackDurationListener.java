package app.ui.handlers;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.session.MediaController;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;


/**
 * Sets the seek bar's maximum of {@link MusicPlayerActivity} to the player's duration
 * whenever the player reports a change and the duration is known.
 */
public final class PlaybackDurationListener implements Player.Listener {
    // Duration value the player reports while the duration is unknown
    private static final long TIME_UNSET = -9223372036854775807L;

    public final MusicPlayerActivity activity;

    public PlaybackDurationListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        MusicPlayerActivity mActivity = this.activity;
        MediaController mediaController = mActivity.mediaController;
        if (mediaController != null) {
            long length = mediaController.getDuration();
            if (length != TIME_UNSET) {
                mActivity.binding.seekBar.setMax((int) length);
            }
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        MusicPlayerActivity mActivity = this.activity;
        MediaController mediaController = mActivity.mediaController;
        if (mediaController != null) {
            long length = mediaController.getDuration();
            if (length != TIME_UNSET) {
                mActivity.binding.seekBar.setMax((int) length);
            }
        }
    }
}
