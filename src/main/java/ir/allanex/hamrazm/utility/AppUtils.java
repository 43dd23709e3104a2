/*
 * Static helpers that share no state between calls. Icons are sized by converting dp to pixels
 * with the display density, and the grid span grows with screen width. formatText rewrites digits
 * in Persian, and localize and formatVersion only forward to it.
 */
package ir.allanex.hamrazm.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import net.steamcrafted.materialiconlib.IconDrawable;
import net.steamcrafted.materialiconlib.IconType;

/** Icons, sizes, Persian digits and the device id. */
public class AppUtils {
    public static int state;

    public static Drawable createIcon(Context context, IconType icon, String color, int sizeDp) {
        return new IconDrawable(icon, Color.parseColor(color), dpToPx(context, sizeDp));
    }

    public static Drawable getIconDrawable(Context context, IconType icon, String color, int sizeDp) {
        return createIcon(context, icon, color, sizeDp);
    }

    public static int dpToPx(Context context, double dp) {
        // Rounds to the nearest pixel: 24 dp at density 2.75 gives 66 px.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getGridSpanCount(Context context) {
        // One column per 120 dp of width, never fewer than 3: 411 dp gives 3, 600 dp gives 5.
        return Math.max(3, context.getResources().getConfiguration().screenWidthDp / 120);
    }

    /** The text with its digits written in Persian. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (c >= '0' && c <= '9') {
                // Shifts each ASCII digit onto the run from U+06F0, so '7' becomes U+06F7; other
                // characters are kept.
                builder.setCharAt(i, (char) ('\u06f0' + (c - '0')));
            }
        }
        return builder.toString();
    }

    public static String localize(String text) {
        return formatText(text);
    }

    public static String formatVersion(String version) {
        return formatText(version);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
