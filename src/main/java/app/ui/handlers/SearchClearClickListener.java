/*
 * Bound to a menu item of SearchActivity, it acts on that activity's clearItem and search method
 * on every click.
 */
package app.ui.handlers;

import android.view.MenuItem;

import ir.allanex.hamrazm.activity.SearchActivity;

/**
 * Hides the search menu item and runs an empty search.
 */
public final class SearchClearClickListener implements MenuItem.OnMenuItemClickListener {
    public final SearchActivity activity;

    public SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SearchActivity a = activity;
        a.clearItem.setVisible(false);
        a.search("");
        // Returning false leaves the click unconsumed, so the menu's other handling still runs.
        return false;
    }
}
