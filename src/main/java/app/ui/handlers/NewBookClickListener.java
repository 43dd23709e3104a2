/*
 * Opens the details screen for the home page's featured book. The linked book is posted as a
 * sticky EventBus event, then DetailsActivity is started and picks it up when it subscribes.
 */
package app.ui.handlers;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.view.View;

import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.model.NewBookItem;

/**
 * کلیک روی کتاب جدید
 */
public final class NewBookClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final NewBookItem newBook;

    public NewBookClickListener(MainActivity activity, NewBookItem newBook) {
        this.activity = activity;
        this.newBook = newBook;
    }


    @Override
    public final void onClick(View v) {
        // MainListener attaches this listener only when newBook.book is non-null and has a nonzero
        // id.
        EventBus.getDefault().postSticky(new BookItemHolder(newBook.book));
        activity.startActivity(new Intent(activity.activity, DetailsActivity.class));
    }
}
