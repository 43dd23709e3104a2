package app.adapter;

import android.view.View;

import q1.W_2;

import app.databinding.ImageTitleBinding;

public final class MusicCategoryViewHolder extends W_2 {
    public ImageTitleBinding binding;

    public MusicCategoryViewHolder(View view) {
        super(view);
    }
}
