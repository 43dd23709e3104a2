/*
 * Holds the binding of one music list row; MusicListAdapter assigns it right after construction.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MusicItemBinding;

public final class MusicListViewHolder extends RecyclerView.ViewHolder {
    public MusicItemBinding binding;

    public MusicListViewHolder(View view) {
        super(view);
    }
}
