package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import q1.W_2;

public final class ContactViewHolder extends W_2 {
    public ImageView statusIcon;
    public TextView dateView;
    public TextView statusView;
    public TextView titleView;

    public ContactViewHolder(View view) {
        super(view);
    }
}
