/*
 * Holds the binding of one music row; HomeAdapter sets the binding after constructing the holder.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MusicItemBinding;

public final class HomeMusicViewHolder extends RecyclerView.ViewHolder {
    public MusicItemBinding binding;

    public HomeMusicViewHolder(View view) {
        super(view);
    }
}
