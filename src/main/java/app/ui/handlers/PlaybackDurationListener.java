package app.ui.handlers;

import media.PlaybackState;
import media.PlayerEventListener;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;

import playback.AudioPlayer;

/**
 * Sets the seek bar's maximum of {@link MusicPlayerActivity} to the player's duration
 * whenever the player reports a change and the duration is known.
 */
public final class PlaybackDurationListener implements PlayerEventListener {
    // Duration value the player reports while the duration is unknown
    private static final long TIME_UNSET = -9223372036854775807L;

    public final MusicPlayerActivity activity;

    public PlaybackDurationListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDurationChanged(int duration) {
        MusicPlayerActivity mActivity = this.activity;
        AudioPlayer mediaController = mActivity.mediaController;
        if (mediaController != null) {
            long length = mediaController.getDuration();
            if (length != TIME_UNSET) {
                mActivity.binding.seekBar.setMax((int) length);
            }
        }
    }

    @Override
    public final void onPlaybackChanged(PlaybackState state) {
        MusicPlayerActivity mActivity = this.activity;
        AudioPlayer mediaController = mActivity.mediaController;
        if (mediaController != null) {
            long length = mediaController.getDuration();
            if (length != TIME_UNSET) {
                mActivity.binding.seekBar.setMax((int) length);
            }
        }
    }
}
