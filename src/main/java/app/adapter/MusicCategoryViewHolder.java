/*
 * Holds the image-and-title binding of one category card; MusicCategoryAdapter sets it right after
 * construction.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTitleBinding;

public final class MusicCategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageTitleBinding binding;

    public MusicCategoryViewHolder(View view) {
        super(view);
    }
}
