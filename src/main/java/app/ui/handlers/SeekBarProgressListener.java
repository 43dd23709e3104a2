package app.ui.handlers;

import android.widget.SeekBar;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;

import androidx.media3.session.MediaController;

/**
 * {@link SeekBar.OnSeekBarChangeListener} for {@link MusicPlayerActivity}.
 * <p>
 * Only changes made by the user are forwarded to the player as a seek.
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

	public final MusicPlayerActivity activity;

	public SeekBarProgressListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar b, int progress, boolean fromUser) {
		if (fromUser) {
			MediaController mediaController = activity.mediaController;
			if (mediaController != null) {
				mediaController.seekTo(progress);
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar b) {}

	@Override
	public final void onStopTrackingTouch(SeekBar b) {}
}
