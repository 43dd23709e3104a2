/*
 * Rebases a Resources.Theme through one static helper call.
 */
package app.tasks;

import android.content.res.Resources;

public abstract class ThemeCompat {

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
