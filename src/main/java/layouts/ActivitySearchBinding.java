/*
 * Holds the search screen's views, each passed in once and kept in a final field, so a screen
 * reads them as binding.emptyState, binding.resultList and so on.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * The views of activity_search (kind 4): the empty state (icon, text), the result list, the toolbar
 * and its title.
 */
public final class ActivitySearchBinding {
    public final int kind;
    public final LinearLayout root;
    public final MaterialIconView emptyIcon;
    /**
     * Shown when a search finds nothing and hidden again after the search is cleared, as BooksTest
     * checks.
     */
    public final RelativeLayout emptyState;
    public final TextView emptyText;
    public final RecyclerView resultList;
    public final Toolbar toolbar;
    /**
     * After a search, shows the title as "category: query", for example "ادبیات: دیوان".
     */
    public final TextView titleView;

    public ActivitySearchBinding(LinearLayout root, MaterialIconView emptyIcon, RelativeLayout emptyState,
                                 TextView emptyText, RecyclerView resultList, Toolbar toolbar, TextView titleView,
                                 int kind) {
        this.kind = kind;
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
        this.resultList = resultList;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
