/*
 * Shows a list of Contact entries in a RecyclerView, one row each, with a title, a date and a
 * status label with an icon. onCreateViewHolder inflates a row and stores its four child views on
 * a ContactViewHolder, and onBindViewHolder fills them from the Contact at that position. The
 * public items, inflater and activity fields must be set before the RecyclerView asks for rows,
 * because getItemCount and both callbacks read them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.allanex.hamrazm.activity.ContactUsActivity;
import ir.allanex.hamrazm.rest.model.Contact;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

public final class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to Contact at bind time, so any other element type fails
     * with ClassCastException.
     */
    public List items;
    public LayoutInflater inflater;
    public ContactUsActivity activity;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        Contact contact = (Contact) this.items.get(position);
        TextView textView = contactViewHolder.titleView;
        textView.setText(contact.getTitle());
        // The typeface comes from CommonUtils for the activity and is reapplied to all three text
        // views on every bind.
        textView.setTypeface(CommonUtils.getTypeface(this.activity));
        TextView dateView = contactViewHolder.dateView;
        dateView.setText(contact.getDate());
        dateView.setTypeface(CommonUtils.getTypeface(this.activity));
        contactViewHolder.statusView.setTypeface(CommonUtils.getTypeface(this.activity));
        // Status codes 0, 1 and 2 each set their own label and icon. Any other code takes the
        // default label and icon, so a recycled row never keeps the previous entry's status.
        switch(contact.getStatus()) {
            case 0:
                contactViewHolder.statusView.setText("منتظر بررسی...");
                contactViewHolder.statusIcon.setImageResource(2131230981);
                return;
            case 1:
                contactViewHolder.statusView.setText("پاسخ داده شده");
                contactViewHolder.statusIcon.setImageResource(2131230994);
                return;
            case 2:
                contactViewHolder.statusView.setText("بررسی شده");
                contactViewHolder.statusIcon.setImageResource(2131230995);
                return;
            default:
                contactViewHolder.statusView.setText("وضعیت نامشخص!");
                contactViewHolder.statusIcon.setImageResource(2131230999);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View inflate = this.inflater.inflate(2131558576, viewGroup, false);
        ContactViewHolder contactViewHolder = new ContactViewHolder(inflate);
        contactViewHolder.titleView = (TextView) inflate.findViewById(2131364635);
        contactViewHolder.dateView = (TextView) inflate.findViewById(2131364632);
        contactViewHolder.statusIcon = (ImageView) inflate.findViewById(2131363339);
        contactViewHolder.statusView = (TextView) inflate.findViewById(2131364634);
        return contactViewHolder;
    }
}
