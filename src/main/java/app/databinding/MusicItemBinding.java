/*
 * Holds the views of one music row as passed to the constructor. The fields are final, so a
 * binding always points at the same views.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of a music row: its download or play button, cover, download progress and title.
 */
public final class MusicItemBinding {
    public final CardView root;
    public final AppCompatImageButton actionButton;
    public final ShapeableImageView cover;
    /**
     * AppCallbacks sets this ring from download percentages and resets it to 0 when a download
     * fails. The click listener hides it with alpha 0 when it opens the player.
     */
    public final CircularProgressIndicator progressIndicator;
    public final TextView title;

    public MusicItemBinding(CardView root, AppCompatImageButton actionButton, ShapeableImageView cover,
                            CircularProgressIndicator progressIndicator, TextView title) {
        this.root = root;
        this.actionButton = actionButton;
        this.cover = cover;
        this.progressIndicator = progressIndicator;
        this.title = title;
    }
}
