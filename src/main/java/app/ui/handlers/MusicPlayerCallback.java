/*
 * Fills MusicPlayerActivity's playlist from a music list reply and starts playback when a playlist
 * entry is tapped. In either mode, successful replies go to MusicPlayerActivity.populatePlaylist,
 * and failures always show a toast. A tap sends the chosen item as JSON to MusicService with the
 * ACTION_PLAY action.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.player.MusicService;
import ir.allanex.hamrazm.utility.ItemClickListener;

import java.util.List;

import helpers.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * لیسنر MusicPlayerActivity:
 * - پاسخ دریافت لیست موزیک (در همه حالت‌های {@code mode} یکسان)
 * - playlistItemClickListener: پخش آیتم از پلی‌لیست
 */
public final class MusicPlayerCallback implements Callback, ItemClickListener {

    // ─── Mode constants ───
    private static final int MODE_CATEGORY_MUSIC = 1;

    public final int mode;
    public final MusicPlayerActivity activity;

    public MusicPlayerCallback(MusicPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            default:
                // HTTP errors only show a toast; the playlist is left unchanged.
                if (response.raw().isSuccessful()) {
                    List<MusicItem> items = (List<MusicItem>) response.body();
                    MusicPlayerActivity.populatePlaylist(activity, items);
                } else {
                    AppHelper.showToast(activity.activity, "ناتوان");
                }
                break;
            case MODE_CATEGORY_MUSIC:
                if (response.raw().isSuccessful()) {
                    List<MusicItem> items = (List<MusicItem>) response.body();
                    MusicPlayerActivity.populatePlaylist(activity, items);
                } else {
                    AppHelper.showToast(activity.activity, "ناتوان");
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AppHelper.showToast(activity.activity, "ناتوان");
    }

    @Override
    public void onItemClick(int position) {
        // position indexes playlistAdapter.items, so it has to refer to the list the adapter is
        // currently showing.
        MusicItem clickedItem = (MusicItem) activity.playlistAdapter.items.get(position);
        MusicPlayerActivity context = activity.activity;
        // Items whose file is not on the device are ignored without any message; only local files
        // reach the service.
        if (clickedItem != null && clickedItem.isFileExists(context)) {
            Intent playIntent = new Intent(context, MusicService.class);
            playIntent.setAction("ACTION_PLAY");
            playIntent.putExtra("music_item", clickedItem.toJson());
            // Started as a foreground service; on Android 8 and later, such a service must call
            // startForeground soon after it starts.
            ContextCompat.startForegroundService(context, playIntent);
        }
    }
}
