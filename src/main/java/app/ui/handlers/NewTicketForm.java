/*
 * Builds the new-ticket dialog in the constructor. On the send button it reads the name, mobile,
 * title and content inputs, trimmed, and sends them with the session token and the screen's type
 * through addContact. A successful Result stores the returned id in the ticket store and reloads
 * the ticket list. Any other answer, or a network failure, turns the loading state off and shows
 * an error message.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

import dialogs.Builder;
import helpers.UiHelper;
import helpers.Utils;
import ui.Dialog;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.ContactUsActivity;
import ir.allanex.hamrazm.rest.model.Result;
import ir.allanex.hamrazm.utility.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The new ticket form of the contact us screen: sends it, keeps the new ticket's id and lists the tickets again.
 */
public final class NewTicketForm implements DialogInterface.OnClickListener, Callback<Result> {

    public final ContactUsActivity activity;
    public final Dialog dialog;

    public NewTicketForm(ContactUsActivity activity) {
        this.activity = activity;
        Builder builder = new Builder(activity.self);
        builder.customView(R.layout.dialog_new_contact);
        builder.positiveText = "ارسال";
        builder.negativeText = "انصراف";
        builder.callback = this;
        this.dialog = new Dialog(builder);
        Utils.styleView(activity.self, this.dialog.customView);
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Reads one input of the form by its view id. Leading and trailing spaces are dropped, so a
     * field of only spaces is sent as empty.
     */
    private String text(int id) {
        return ((EditText) this.dialog.customView.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed for every button, and only the positive one goes on to send.
        dialogInterface.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        this.activity.setLoading(true);
        App.instance.service.addContact(Session.getToken(this.activity.self),
                text(R.id.contact_input_name), text(R.id.contact_input_mobile), text(R.id.contact_input_title),
                text(R.id.contact_input_content), this.activity.type).enqueue(this);
    }

    @Override
    public void onResponse(Call<Result> call, Response<Result> response) {
        Result result = response.body();
        // A null body, as Retrofit gives for a non-2xx response, counts as a failure just like
        // isSuccess returning false.
        if (result != null && result.isSuccess()) {
            UiHelper.getTicketStore(this.activity.self).add(result.getId());
            Utils.showMessage(this.activity.self, "پیام شما ارسال شد.");
            this.activity.loadTickets();
        } else {
            this.activity.setLoading(false);
            Utils.showMessage(this.activity.self, "نتوان در ارسال پیام.");
        }
    }

    @Override
    public void onFailure(Call<Result> call, Throwable error) {
        this.activity.setLoading(false);
        Utils.showMessage(this.activity.self, "نتوان در اتصال به سرور.");
    }
}
