package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import holders.ViewTriple;

/**
 * The views of activity_books: the list (read as list and as recyclerView) and the toolbar binding.
 */
public final class BooksBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    public final RecyclerView recyclerView;
    public final ViewTriple toolbar;

    public BooksBinding(LinearLayout root, RecyclerView list, ViewTriple toolbar) {
        this.root = root;
        this.list = list;
        this.recyclerView = list;
        this.toolbar = toolbar;
    }
}
