/*
 * Holds the details screen's views: a cover, an action button, one progress bar, a ViewTriple for
 * the toolbar, and author, category, description and title texts. All are fixed at construction.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import holders.ViewTriple;

/**
 * The views of activity_details. The download progress bar is read as progress and as downloadProgress.
 */
public final class DetailsBinding {
    public final LinearLayout root;
    public final ImageView cover;
    public final AppCompatButton actionButton;
    public final ProgressBar progress;
    /**
     * The same ProgressBar as progress, so a visibility or progress set through either lands on
     * one widget.
     */
    public final ProgressBar downloadProgress;
    /**
     * A ViewTriple rather than a view.
     */
    public final ViewTriple toolbar;
    public final TextView author;
    public final TextView category;
    public final TextView description;
    public final TextView title;

    /**
     * Takes the progress bar once and stores it in both fields.
     */
    public DetailsBinding(LinearLayout root, ImageView cover, AppCompatButton actionButton, ProgressBar progress,
                          ViewTriple toolbar, TextView author, TextView category, TextView description,
                          TextView title) {
        this.root = root;
        this.cover = cover;
        this.actionButton = actionButton;
        this.progress = progress;
        this.downloadProgress = progress;
        this.toolbar = toolbar;
        this.author = author;
        this.category = category;
        this.description = description;
        this.title = title;
    }
}
