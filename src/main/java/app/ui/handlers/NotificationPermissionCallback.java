/*
 * Handles the answer to the notification permission request: a refusal or a null answer shows a
 * dialog whose settings button passes kind 1 and the activity to DialogActionListener, and whose
 * later button only closes it.
 */
package app.ui.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ir.allanex.hamrazm.activity.MainActivity;

/**
 * The answer to the notification permission asked at start: when refused, a dialog leads to the app's settings.
 */
public final class NotificationPermissionCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // The null check comes first so a null answer counts as a refusal instead of failing on
        // unboxing; a grant does nothing.
        if (granted == null || !granted) {
            new MaterialAlertDialogBuilder(activity)
                    .setTitle("اجازه اعلان")
                    .setMessage("برای نمایش پخش موسیقی در اعلان‌ها، اجازه اعلان را در تنظیمات برنامه بدهید.")
                    .setPositiveButton("تنظیمات", new DialogActionListener(1, activity))
                    .setNegativeButton("بعدا", null)
                    .show();
        }
    }
}
