package app.adapter;

import android.view.View;

import q1.W_2;

import app.databinding.MusicItemBinding;

public final class MusicListViewHolder extends W_2 {
    public MusicItemBinding binding;

    public MusicListViewHolder(View view) {
        super(view);
    }
}
