package helpers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import ir.allanex.hamrazm.utility.AppSettings;

import java.io.File;

/** The toast, the downloaded files, the style and the settings, as the screens name them. */
public class AppHelper {
    private static AppSettings settings;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String text) {
        showToast(context, text);
    }

    public static File getDownloadedFile(int id, Context context, String url) {
        return CommonUtils.getMusicFile(id, context, url);
    }

    public static String pdfFileName(int id, String url) {
        return CommonUtils.getMusicFileName(id, url);
    }

    public static void setupDecorView(Context context, View view) {
        UiHelper.applyStyle(context, view);
    }

    /** The one settings object of the running app, made on first use. */
    public static synchronized AppSettings getSettings(Context context) {
        Context application = context.getApplicationContext();
        if (settings == null || settings.context != application) {
            settings = new AppSettings(application);
        }
        return settings;
    }
}
