package ui;

import android.content.Context;

import helpers.AppHelper;

/** Another name of the app's toast. */
public final class ToastHelper {

    public static void show(Context context, String text) {
        AppHelper.showToast(context, text);
    }
}
