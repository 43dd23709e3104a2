/*
 * Opens appUrl through a VIEW intent whichever dialog button was pressed, since which is ignored.
 */
package ir.allanex.hamrazm.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's button: opens the new version's link.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String appUrl;

    public UpdateClickListener(Context context, String appUrl) {
        this.context = context;
        this.appUrl = appUrl;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Uri.parse does no validation; if no app can handle the link, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
    }
}
