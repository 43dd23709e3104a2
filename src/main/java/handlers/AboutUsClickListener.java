/*
 * Opens one of the about screen's links. The kind given at construction picks a string resource,
 * whose text is parsed as a URI and sent in an ACTION_VIEW intent to whichever app handles it.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.AboutUsActivity;

/**
 * The about screen's link buttons: 0 the landing page, 1 the blog, 2 the contact page.
 */
public final class AboutUsClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;
    public final int kind;

    public AboutUsClickListener(AboutUsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int link;
        switch (kind) {
            case 0:
                link = R.string.about_link_landing;
                break;
            case 1:
                link = R.string.about_link_blog;
                break;
            // Any kind other than 0 or 1, including a negative one, opens the contact link.
            default:
                link = R.string.about_link_contact;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(link))));
    }
}
