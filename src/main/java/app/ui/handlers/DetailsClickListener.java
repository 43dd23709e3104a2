/*
 * Handles the two actions of the book details screen, chosen by kind. Kind 0 checks the current
 * book and its PDF link and then downloads the PDF on a new thread through DownloadTask. The task
 * is given an AppCallbacks of kind 9 that holds the activity. Any other kind starts Show2Activity
 * and posts the current book as a sticky BookSelectedEvent.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;


import org.greenrobot.eventbus.EventBus;
import helpers.Utils;

import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.Show2Activity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.utility.DownloadTask;

public final class DetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final DetailsActivity activity;

    public DetailsClickListener(DetailsActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DetailsActivity ownerActivity = activity;
                BookItem        book          = ownerActivity.book;
                DetailsActivity activity2     = ownerActivity.self;
                // A null book or an id of 0 counts as missing book data and gets one message; a
                // link that does not start with http after trimming gets another.
                if (book != null && book.id != 0) {
                    String url = book.pdfUrl;
                    if (url != null && url.trim().startsWith("http")) {
                        BookItem bookItem = ownerActivity.book;
                        String pdfUrl  = bookItem.pdfUrl;
                        // The local file name is derived by Utils.buildFileName from the book id
                        // and the link.
                        String filename = Utils.buildFileName(bookItem.id, pdfUrl);
                        AppCallbacks           callback1 = new AppCallbacks(9, ownerActivity);
                        Runnable               runnable  = new DownloadTask(activity2, "pdf", filename, pdfUrl, callback1, 0);
                        // The download runs on its own thread so it stays off the UI thread; the
                        // task is handed callback1, which holds the activity.
                        new Thread(runnable).start();
                    }
                    else {
                        Utils.showMessage(activity2, "نتوان در دریافت لینک دانلود");
                    }
                }
                else {
                    Utils.showMessage(activity2, "نتوان در دریافت اطلاعات");
                }
                return;
            default:
                DetailsActivity details = activity;
                DetailsActivity d       = details.self;
                // The activity is started before the event is posted; because the event is sticky,
                // Show2Activity can still receive it once it registers.
                details.startActivity(new Intent(d, Show2Activity.class));
                EventBus eventBus = EventBus.getDefault();
                BookItem selectedBook = details.book;
                BookSelectedEvent event = new BookSelectedEvent();
                event.book = selectedBook;
                eventBus.postSticky(event);
                return;
        }
    }
}
