/*
 * Caches the four views of a contact row; ContactAdapter.onCreateViewHolder assigns each field
 * right after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public ImageView statusIcon;
    public TextView dateView;
    public TextView statusView;
    public TextView titleView;

    public ContactViewHolder(View view) {
        super(view);
    }
}
