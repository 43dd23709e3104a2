package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of a list item that shows an image with a title: a home book or a music category.
 */
public final class ImageTitleBinding {
    public final View root;
    public final ImageView image;
    public final TextView title;

    public ImageTitleBinding(View root, ImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }
}
