package handlers;

import android.widget.SeekBar;

/**
 * The PDF reader's music seek bar. It only shows: the music service takes no seek, so a drag changes
 * nothing.
 */
public final class SeekHandler implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
