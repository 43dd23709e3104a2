/*
 * Dispatches a click by kind. Kind 5 casts target to ContactUsActivity and shows a new
 * NewTicketForm for it; any other kind does nothing.
 */
package listeners;

import android.view.View;

import app.ui.handlers.NewTicketForm;

import ir.allanex.hamrazm.activity.ContactUsActivity;

public final class IndexedClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // A target of another type makes the cast throw ClassCastException.
            case 5:
                // the contact us screen's add button opens the new ticket form
                new NewTicketForm((ContactUsActivity) this.target).show();
                return;
            default:
        }
    }
}
