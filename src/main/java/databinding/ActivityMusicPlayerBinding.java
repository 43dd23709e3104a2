/*
 * Holds the music player screen's views as given to the constructor. The play/pause button is
 * stored under two names, and both fields point to one button, so an icon set through either is
 * seen through the other.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_music_player: the blurred background and its overlay, the playlist sheet with
 * its expand button, the controls, the cover, the seek bar, the toolbar and the texts.
 */
public final class ActivityMusicPlayerBinding {
    public final CoordinatorLayout root;
    public final ImageView backgroundImage;
    public final ImageView overlayImage;
    /**
     * The playlist sheet's layout; expand, below, is the button whose arrow PlaylistSheetListener
     * turns.
     */
    public final LinearLayout sheet;
    public final ImageButton previous;
    public final ImageButton next;
    public final ImageButton playPause;
    /** The play/pause button again, under the name the click listener reads. */
    public final ImageButton playPauseButton;
    /**
     * Rotated to 90 degrees when the sheet expands and to -90 when it collapses.
     */
    public final ImageButton expand;
    public final ImageView cover;
    public final RecyclerView playlist;
    public final SeekBar seekBar;
    public final Toolbar toolbar;
    public final TextView totalTime;
    public final TextView currentTime;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * Takes the play/pause button once, and both of its fields are filled from that one argument.
     */
    public ActivityMusicPlayerBinding(CoordinatorLayout root, ImageView backgroundImage, ImageView overlayImage,
                                      LinearLayout sheet, ImageButton previous, ImageButton next,
                                      ImageButton playPause, ImageButton expand, ImageView cover,
                                      RecyclerView playlist, SeekBar seekBar, Toolbar toolbar,
                                      TextView totalTime, TextView currentTime, TextView descriptionText,
                                      TextView titleText) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
        this.sheet = sheet;
        this.previous = previous;
        this.next = next;
        this.playPause = playPause;
        // Aliases playPause; both fields are final, so they stay the same button for the binding's
        // life.
        this.playPauseButton = playPause;
        this.expand = expand;
        this.cover = cover;
        this.playlist = playlist;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.totalTime = totalTime;
        this.currentTime = currentTime;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
