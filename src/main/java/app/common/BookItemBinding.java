package app.common;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding of a book or article row (item_small_book_list): cover, author, description and title.
 * kind 11 is that row.
 */
public final class BookItemBinding {
    public final int kind;
    public final CardView root;
    public final ImageView cover;
    public final TextView author;
    public final TextView description;
    public final TextView title;

    public BookItemBinding(CardView root, ImageView cover, TextView author, TextView description, TextView title,
                           int kind) {
        this.kind = kind;
        this.root = root;
        this.cover = cover;
        this.author = author;
        this.description = description;
        this.title = title;
    }
}
