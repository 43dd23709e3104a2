package helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import app.util.CommonUtils;

/** Other names of the toast, the font, the style and the file name. */
public class Utils {

    public static void showMessage(Context context, String text) {
        AppHelper.showToast(context, text);
    }

    public static Typeface getTypeface(Context context) {
        return CommonUtils.getTypeface(context);
    }

    public static void styleView(Context context, View view) {
        UiHelper.applyStyle(context, view);
    }

    public static String buildFileName(int id, String url) {
        return CommonUtils.getMusicFileName(id, url);
    }
}
