package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import helpers.UiHelper;

import java.io.File;

/** The app's font, the downloaded files' names and places, and the list rows' style. */
public class CommonUtils {
    public static final String FONT = "fonts/app_font.ttf";
    private static Typeface typeface;

    public static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT);
        }
        return typeface;
    }

    /** The name a download of the item with this id and URL is kept under: the id, then the URL's last part. */
    public static String getMusicFileName(int id, String url) {
        String name = url == null ? "" : url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return id + "_" + name.substring(name.lastIndexOf('/') + 1);
    }

    /** A downloaded music: files/music/ under the app's files folder, as DownloadTask keeps it. */
    public static File getMusicFile(int id, Context context, String url) {
        return new File(new File(context.getFilesDir(), "music"), getMusicFileName(id, url));
    }

    public static void prepareItemView(Context context, View itemView) {
        UiHelper.applyStyle(context, itemView);
    }
}
