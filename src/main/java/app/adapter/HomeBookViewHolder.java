/*
 * A home screen book holder carrying an ImageTitleBinding. The constructor leaves binding null, so
 * it has to be assigned before use.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTitleBinding;

public final class HomeBookViewHolder extends RecyclerView.ViewHolder {
    public ImageTitleBinding binding;

    public HomeBookViewHolder(View view) {
        super(view);
    }
}
