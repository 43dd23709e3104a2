package app.adapter;

import android.view.View;

import q1.W_2;

import app.common.BookItemBinding;

public final class BookViewHolder extends W_2 {
    public BookItemBinding binding;

    public BookViewHolder(View view) {
        super(view);
    }
}
