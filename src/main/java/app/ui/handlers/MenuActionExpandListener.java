package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.tasks.DispatchTask;

import menu.MenuItemWrapper;

/**
 * Menu item expand/collapse listener with two modes: mode 0 posts a task to the
 * search view on expand and allows collapsing; any other mode wraps the item and
 * forwards the event to the held listener.
 */
public final class MenuActionExpandListener implements MenuItem.OnActionExpandListener {
    public final int mode;
    public final Object target;
    public final Object listener;

    public MenuActionExpandListener(Object target, int mode, Object listener) {
        this.mode = mode;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        switch (mode) {
            case 0:
                return true;
            default:
                MenuItem g = ((MenuItemWrapper) target).wrap(item);
                return ((MenuItem.OnActionExpandListener) listener).onMenuItemActionCollapse(g);
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        switch (mode) {
            case 0:
                View col = (SearchView) this.listener;
                col.post(new DispatchTask(this, 6, col));
                return true;
            default:
                MenuItem g = ((MenuItemWrapper) target).wrap(item);
                return ((MenuItem.OnActionExpandListener) this.listener).onMenuItemActionExpand(g);
        }
    }
}
