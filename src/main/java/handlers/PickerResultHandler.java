package handlers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.SendByUserActivity;

/**
 * The file picked on the send by user screen: kept for sending, its name shown.
 */
public final class PickerResultHandler implements ActivityResultCallback<Uri> {
    public final SendByUserActivity activity;

    public PickerResultHandler(SendByUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        this.activity.fileUri = uri;
        ((TextView) this.activity.findViewById(R.id.text_file)).setText(fileName(this.activity, uri));
    }

    /** The picked file's display name, else the last part of its address. */
    public static String fileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return uri.getLastPathSegment();
    }
}
