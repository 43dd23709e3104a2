/*
 * A row holder for a book list. Its binding field starts null because the constructor does not set
 * it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BookItemBinding;

public final class BookListViewHolder extends RecyclerView.ViewHolder {
    public BookItemBinding binding;

    public BookListViewHolder(View view) {
        super(view);
    }
}
