/*
 * Retrofit reports the search request's outcome to onResponse or onFailure, and the result list
 * reports taps to onItemClick. onResponse stores a new MusicListAdapter on the activity, and
 * onItemClick reads the tapped BookItem from that same adapter, so positions always index the
 * latest results.
 */
package app.ui.handlers;

import android.content.Intent;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter.MusicListAdapter;

import org.greenrobot.eventbus.EventBus;

import net.steamcrafted.materialiconlib.IconType;

import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.SearchActivity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.utility.ItemClickListener;

import java.util.LinkedList;
import java.util.List;

import ui.ToastHelper;

// Shows the search results (or the empty state when there are none),
// shows an error toast on failure, and opens the details of the clicked book.
public final class SearchResultCallback implements ItemClickListener, Callback {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            List<BookItem> bookItems = (List<BookItem>) response.body();
            // A null body is treated as no results, so the adapter still gets a list and the empty
            // check below can run.
            if (bookItems == null) bookItems = new LinkedList<>();
            activity.resultAdapter = new MusicListAdapter(activity.self, bookItems);
            activity.binding.resultList.setAdapter(activity.resultAdapter);
            if (bookItems.isEmpty()) {
                // An empty list shows the empty state with a book icon and its message, and any
                // results hide it.
                activity.showEmptyState(true, IconType.BOOK_OPEN_VARIANT, "کتاب یا مقاله ای یافت نشد!");
            } else {
                activity.showEmptyState(false, null, null);
            }
        } else {
            ToastHelper.show(activity.self, "ناتوان");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ToastHelper.show(activity.self, "ناتوان");
    }

    @Override
    public void onItemClick(int position) {
		SearchActivity activity = this.activity;
		BookItem item = (BookItem) activity.resultAdapter.items.get(position);
		// postSticky keeps the holder in EventBus after posting, so DetailsActivity can still
		// receive it when it registers after startActivity.
		EventBus.getDefault().postSticky(new app.ui.handlers.BookItemHolder(item));
		activity.startActivity(new Intent(activity.self, DetailsActivity.class));
    }
}
