/*
 * Reacts only to a submitted query. The trimmed text goes to the activity's search and the
 * activity's clear item becomes visible, then focus is dropped and the search action view
 * collapses.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import ir.allanex.hamrazm.activity.SearchActivity;

/**
 * The search view's query: a submitted text is searched, the clear item shows, and the search view closes.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchActivity activity;
    public final MenuItem searchItem;
    public final SearchView searchView;

    public SearchQueryListener(SearchActivity activity, MenuItem searchItem, SearchView searchView) {
        this.activity = activity;
        this.searchItem = searchItem;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.search(query.trim());
        activity.clearItem.setVisible(true);
        searchView.clearFocus();
        searchItem.collapseActionView();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's own handling, so no search runs before
        // submit.
        return false;
    }
}
