/*
 * Inflates builder.customViewId without a parent and sets it as the view of a Material alert
 * dialog. The positive and negative buttons share builder.callback, which tells them apart by its
 * which argument. The constructor does not set the three TextView fields.
 */
package ui;

import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialogs.Builder;

/**
 * A dialog made from a dialogs.Builder, with the text views of its custom view that its caller fills.
 */
public final class Dialog {
    public final View customView;
    public final AlertDialog alertDialog;
    public TextView titleView;
    public TextView contentView;
    public TextView answerView;

    public Dialog(Builder builder) {
        // With a null parent, the layout's root params are not applied, so attachToRoot must be
        // false.
        this.customView = LayoutInflater.from(builder.context).inflate(builder.customViewId, null, false);
        this.alertDialog = new MaterialAlertDialogBuilder(builder.context)
                .setView(this.customView)
                .setPositiveButton(builder.positiveText, builder.callback)
                .setNegativeButton(builder.negativeText, builder.callback)
                .create();
    }

    public void show() {
        this.alertDialog.show();
    }
}
