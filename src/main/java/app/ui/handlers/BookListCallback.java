/*
 * Handles taps on a book list and the Retrofit response that fills that list, both for a
 * BooksActivity. A tap takes the tapped item from the activity's adapter, posts it as a sticky
 * BookItemHolder event and starts DetailsActivity. A successful response puts a new
 * MusicListAdapter over the returned list on the activity and attaches it to the recycler view. An
 * unsuccessful response or a failed call shows a message through Utils.showMessage instead. The
 * kind value only picks a switch branch, and the branches in each method run the same steps.
 */
package app.ui.handlers;

import android.content.Intent;

import app.adapter.MusicListAdapter;
import org.greenrobot.eventbus.EventBus;
import helpers.Utils;
import retrofit2.Response;

import ir.allanex.hamrazm.activity.BooksActivity;
import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.utility.ItemClickListener;

import java.util.LinkedList;
import java.util.List;

public final class BookListCallback implements ItemClickListener, retrofit2.Callback {

    public final int         kind;
    public final BooksActivity activity;

    public BookListCallback(BooksActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }



    @Override
    public void onItemClick(int position) {
        BooksActivity ownerActivity = activity;
        // The position is looked up in whichever adapter onResponse last set on the activity, so
        // it refers to rows of the most recently loaded list.
        BookItem      book          = (BookItem) ownerActivity.adapter.items.get(position);
        // Sticky posting keeps the event after it is delivered, so DetailsActivity can still
        // receive it when it registers after this call.
        EventBus.getDefault().postSticky(new BookItemHolder(book));
        Intent detailsIntent = new Intent(ownerActivity.self, DetailsActivity.class);
        ownerActivity.startActivity(detailsIntent);
    }


    @Override
    public void onResponse(retrofit2.Call call, Response response) {
        switch (kind) {
            case 1:
                BooksActivity ownerActivity = activity;
                if (response.isSuccessful()) {
                    List     books = (List) response.body();
                    // A null body becomes an empty list, so the old adapter is still replaced and
                    // the list shows no rows instead of keeping earlier ones.
                    if (books == null) {
                        books = new LinkedList<>();
                    }
                    ownerActivity.adapter = new MusicListAdapter(ownerActivity.self, books);
                    (ownerActivity.binding.recyclerView).setAdapter(ownerActivity.adapter);
                    books.size();
                }
                else {
                    Utils.showMessage(ownerActivity.self, "نتوان");
                }
                return;
            default:
                BooksActivity ownerActivity1 = activity;
                if (response.isSuccessful()) {
                    List     books = (List) response.body();
                    if (books == null) {
                        books = new LinkedList<>();
                    }
                    ownerActivity1.adapter = new MusicListAdapter(ownerActivity1.self, books);
                    (ownerActivity1.binding.recyclerView).setAdapter(ownerActivity1.adapter);
                    books.size();
                }
                else {
                    Utils.showMessage(ownerActivity1.self, "نتوان");
                }
                return;
        }
    }


    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        switch (kind) {
            case 1:
                Utils.showMessage(activity.self, "نتوان");
                return;
            default:
                Utils.showMessage(activity.self, "نتوان");
                return;
        }
    }
}
