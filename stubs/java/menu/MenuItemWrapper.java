package menu;

import android.view.MenuItem;

/**
 * Compile stand-in for appcompat's internal menu item wrapper, named by the library case of
 * app.ui.handlers.MenuActionExpandListener (not the app's mode 0): it hands the item on as it is.
 */
public class MenuItemWrapper {
    public MenuItem wrap(MenuItem item) {
        return item;
    }
}
