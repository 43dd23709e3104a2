/*
 * Gives screens the app's font and two lookups. applyStyle walks a view tree depth first,
 * recursing into each ViewGroup's children and setting CommonUtils' typeface on each TextView it
 * meets. The other two methods pass straight through to CommonUtils and to a new TicketStore.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.CommonUtils;

import ir.allanex.hamrazm.utility.TicketStore;

/** The app's style on a view tree (its font on every text), and the ticket store. */
public class UiHelper {

    public static void applyStyle(Context context, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(CommonUtils.getTypeface(context));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(context, group.getChildAt(i));
            }
        }
    }

    public static String getPdfFileName(int id, String url) {
        return CommonUtils.getMusicFileName(id, url);
    }

    /**
     * Each call builds a fresh store; nothing is cached here.
     */
    public static TicketStore getTicketStore(Context context) {
        return new TicketStore(context);
    }
}
