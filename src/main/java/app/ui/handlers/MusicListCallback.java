/*
 * Loads the music list shown in MusicListActivity and handles taps on it. A successful reply is
 * passed to MusicListActivity.setMusicList. A tap on a downloaded track returns it to the calling
 * screen as JSON and closes the list. Both mode branches handle replies and failures the same way.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.ItemClickListener;

import java.io.File;
import java.util.List;

import helpers.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * لیسنر یکپارچه برای مدیریت پاسخ‌های شبکه و رویداد کلیک در MusicListActivity.
 * پاسخ دریافت لیست موزیک در همه حالت‌های {@code mode} یکسان مدیریت می‌شود.
 */
public final class MusicListCallback implements ItemClickListener, Callback {

    private static final int MODE_MUSIC_LIST = 1;

    public final int mode;
    public final MusicListActivity activity;

    public MusicListCallback(@NonNull MusicListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    // ─── Callback ───────────────────────────────────────────────────────────

    /**
     * مدیریت پاسخ‌های موفق شبکه — تفکیک منطق بر اساس {@code mode}.
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is cast unchecked to List<MusicItem>, so this listener must only be enqueued
        // for a call that returns that type.
        switch (mode) {
            default:
                // Non-2xx replies only show a toast; the current list stays as it is.
                if (response.raw().isSuccessful()) {
                    List<MusicItem> musicItems = (List<MusicItem>) response.body();
                    MusicListActivity.setMusicList(activity, musicItems);
                } else {
                    AppHelper.showToast(activity.activity, "ناتوان");
                }
                break;

            case MODE_MUSIC_LIST:
                if (response.raw().isSuccessful()) {
                    List<MusicItem> allMusic = (List<MusicItem>) response.body();
                    MusicListActivity.setMusicList(activity, allMusic);
                } else {
                    AppHelper.showToast(activity.activity, "ناتوان");
                }
                break;
        }
    }

    /**
     * مدیریت خطای شبکه.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        switch (mode) {
            case MODE_MUSIC_LIST:
            default:
                AppHelper.showToast(activity.activity, "ناتوان");
                break;
        }
    }

    // ─── ItemClickListener ──────────────────────────────────────────────────

    /**
     * مدیریت کلیک روی آیتم لیست موزیک.
     * اگر فایل موزیک دانلود شده باشد، آن را به عنوان نتیجه برمی‌گرداند.
     */
    @Override
    public void onItemClick(int position) {
        // position indexes activity.adapter.items, so it has to refer to the list the adapter is
        // currently showing.
        MusicItem musicItem = (MusicItem) activity.adapter.items.get(position);
        File musicFile = AppHelper.getDownloadedFile(musicItem.id, activity.activity, musicItem.downloadUrl);
        // Only a file that exists on disk counts; a null result or a missing file keeps the screen
        // open and shows a toast asking the user to download first.
        if (musicFile != null && musicFile.exists()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("music_json", musicItem.toJson());
            // The caller receives RESULT_OK with the track under "music_json"; finishing right
            // away delivers that result back to it.
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        } else {
            AppHelper.showToast(activity.activity, "لطفا ابتدا موزیک را دانلود کنید");
        }
    }
}
