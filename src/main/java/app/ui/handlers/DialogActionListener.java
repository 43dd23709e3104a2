/*
 * Handles dialog button presses for two uses chosen by kind, and target is cast to a different
 * type in each. Kind 0 expects an AppCallbacks whose target is a ContactUsCallback. It puts that
 * activity into loading, asks ApiService to delete the selected contact's ticket with the session
 * token, and enqueues the call with an AppCallbacks of kind 7. Any other kind expects a
 * MainActivity and opens the system settings page for this app's package.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;


import api.ApiService;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.utility.Session;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int    kind;
    public final Object target;

    public DialogActionListener(int i, Object obj) {
        this.kind   = i;
        this.target = obj;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // sends the selected ticket's id to the server
                ((ContactUsCallback)((AppCallbacks) obj).target).activity.setLoading(true);
                ((ApiService) App.network.service)
                    .deleteTicket(Session.getToken(((ContactUsCallback)((AppCallbacks) obj).target).activity.self), ((ContactUsCallback)((AppCallbacks) obj).target).activity.contact.getTicketId())
                            .enqueue(new AppCallbacks(7, this));
                // The dialog is dismissed right after the request is enqueued, without waiting for
                // the result.
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                Intent
                      intent
                           = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", ((MainActivity) obj).getPackageName(), null));
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((MainActivity) obj).startActivity(intent);
                return;
        }
    }
}
