/*
 * Shows the user's support tickets in a list and opens a detail dialog for a tapped ticket, all on
 * a ContactUsActivity. A response stores the ticket list on the activity, wraps it in a
 * ContactAdapter on the recycler view, shows the empty view by list size and ends loading. A tap
 * stores the chosen Contact on the activity and builds a dialog from dialog_layout_contact. It
 * keeps the dialog's title, content and answer views on the dialog and fills them from the
 * contact. A failed call shows the empty view, ends loading and shows a message.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;
import dialogs.Builder;
import helpers.Utils;
import retrofit2.Response;
import ui.Dialog;


import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.ContactUsActivity;
import ir.allanex.hamrazm.rest.model.Contact;
import ir.allanex.hamrazm.utility.ItemClickListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ContactUsCallback implements ItemClickListener, retrofit2.Callback {

    public final ContactUsActivity activity;

    public ContactUsCallback(ContactUsActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick(int position) {
        ContactUsActivity a = this.activity;
        // The tapped ticket is kept on the activity because the delete action in
        // DialogActionListener reads the ticket id from activity.contact.
        a.contact = (Contact) a.tickets.get(position);
        Builder   builder1 = new Builder(a.self);
        builder1.customView(R.layout.dialog_layout_contact);
        builder1.positiveText  = "بستن";
        builder1.negativeText = "حذف";
        // AppCallbacks keeps this callback as its target; DialogActionListener kind 0 casts that
        // target back to ContactUsCallback to reach the activity.
        builder1.callback   = (new AppCallbacks(8, this));
        Dialog dialog = new Dialog(builder1);
        a.dialog  = dialog;
        View view = dialog.customView;
        Utils.styleView(a.self, view);
        a.dialog.titleView = (TextView) view.findViewById(R.id.contact_dialog_title);
        a.dialog.contentView = (TextView) view.findViewById(R.id.contact_dialog_content);
        a.dialog.answerView = (TextView) view.findViewById(R.id.contact_dialog_answer);
        String title   = a.contact.getTitle();
        String content = a.contact.getContent();
        Dialog dialog2 = a.dialog;
        dialog2.titleView.setText(title);
        dialog2.contentView.setText(content);
        String answer = a.contact.getAnswer();
        Dialog dialog3 = a.dialog;
        // A null answer, or one that is only whitespace, shows gray placeholder text; any other
        // answer is shown as is in green.
        if (answer == null || a.contact.getAnswer().trim().equals("")) {
            dialog3.answerView.setText("هنوز پاسخی داده نشده است.");
            dialog3.answerView.setTextColor(Color.parseColor("#777777"));
        }
        else {
            dialog3.answerView.setText(a.contact.getAnswer());
            dialog3.answerView.setTextColor(Color.parseColor("#14861C"));
        }
        Dialog dialog4 = a.dialog;
        dialog4.show();
    }


    @Override
    public void onResponse(retrofit2.Call call, Response response) {
        List tickets = (List) response.body();
        ContactUsActivity a = this.activity;
        // The body is stored as it arrives, even when null; only the local list falls back to an
        // empty LinkedList, so the adapter then shows no rows and the empty view is turned on.
        a.tickets = tickets;
        List      items   = tickets;
        if (items == null) {
            items = new LinkedList<>();
        }
        int       size    = items.size();
        ContactAdapter adapter = new ContactAdapter();
        adapter.items    = Collections.emptyList();
        adapter.activity = a.self;
        adapter.inflater = LayoutInflater.from(adapter.activity);
        adapter.items    = items;
        ((RecyclerView) (a.binding.third))
            .setAdapter(adapter);
        // With 0 tickets the empty view is shown; any other count hides it.
        if (size == 0) {
            a.setEmptyVisible(true);
        }
        else {
            a.setEmptyVisible(false);
        }
        a.setLoading(false);
    }


    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        ContactUsActivity a = this.activity;
        a.setEmptyVisible(true);
        a.setLoading(false);
        Utils.showMessage(a.self, "نتوان در اتصال به سرور.");
    }
}
