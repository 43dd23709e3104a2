/*
 * Handles a tap on a music row's action button, either in the music list (mode 0) or on the home
 * screen (any other mode). If the music's file is already on disk, the tap pauses a playing item,
 * posting MusicPauseEvent and showing a play icon, or else opens MusicPlayerActivity with the item
 * as JSON. If no file exists, it starts a DownloadTask on a new thread. That task gets an
 * AppCallbacks of kind 13 or 14 wrapping this listener, so the download's progress and outcome
 * reach the same row.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.MusicPlayerActivity;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.DownloadTask;

import net.steamcrafted.materialiconlib.IconType;
import app.ui.handlers.MusicPauseEvent;
import app.util.CommonUtils;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

public final class MusicActionClickListener implements View.OnClickListener {
    // 0: adapter is a MusicListAdapter, otherwise a HomeAdapter
    public final int mode;
    /**
     * Its concrete type must match mode: a MusicListAdapter for 0 and a HomeAdapter otherwise, or
     * the casts in onClick fail.
     */
    public final RecyclerView.Adapter adapter;
    public final MusicItem item;
    /**
     * The holder's type also follows mode: a MusicListViewHolder for 0 and a HomeMusicViewHolder
     * otherwise. AppCallbacks reads this field to find the row it updates.
     */
    public final RecyclerView.ViewHolder holder;

    public MusicActionClickListener(RecyclerView.Adapter adapter, MusicItem musicItem, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = musicItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        MusicItem musicItem = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch(this.mode) {
            case 0:
                MusicListAdapter musicListAdapter = (MusicListAdapter) adapter;
                File file = CommonUtils.getMusicFile(musicItem.id, (MusicListActivity) musicListAdapter.activity, musicItem.downloadUrl);
                // A null result and a missing file both count as not downloaded and lead to the
                // download branch.
                if (file != null && file.exists()) {
                    // isPlaying is cleared before the pause event is posted, so the next tap on
                    // the same item opens the player instead of pausing again.
                    if (musicItem.isPlaying) {
                        musicItem.isPlaying = false;
                        EventBus.getDefault().post(new MusicPauseEvent());
                        ((MusicListViewHolder) holder).binding.actionButton.setImageDrawable(AppUtils.createIcon((MusicListActivity) musicListAdapter.activity, IconType.PLAY, "#333333", 24));
                    } else {
                        MusicListViewHolder musicListViewHolder = (MusicListViewHolder) holder;
                        CircularProgressIndicator circularProgressIndicator = musicListViewHolder.binding.progressIndicator;
                        Intent intent = new Intent((MusicListActivity) musicListAdapter.activity, MusicPlayerActivity.class);
                        intent.putExtra("music", musicItem.toJson());
                        ((MusicListActivity) musicListAdapter.activity).startActivity(intent);
                        // The progress ring is hidden with alpha 0 rather than removed from the
                        // layout, so the row keeps its size.
                        musicListViewHolder.binding.progressIndicator.setAlpha(0.0F);
                    }
                } else {
                    MusicListActivity musicListActivity = (MusicListActivity) musicListAdapter.activity;
                    String str = musicItem.downloadUrl;
                    String fileName = CommonUtils.getMusicFileName(musicItem.id, str);
                    // Kind 13 tells AppCallbacks to read the holder as a MusicListViewHolder.
                    // Passing this gives it both the holder and the adapter to refresh.
                    app.ui.handlers.AppCallbacks callback = new app.ui.handlers.AppCallbacks(13, this);
                    int state = AppUtils.state;
                    // The download runs off the main thread. AppCallbacks posts each of its row
                    // updates to the row's own view.
                    new Thread(new DownloadTask(musicListActivity, "music", fileName, str, callback, 0)).start();
                }
                break;
            default:
                // Any mode other than 0 lands here, so the adapter must be a HomeAdapter.
                HomeAdapter homeAdapter = (HomeAdapter) adapter;
                MainActivity mainActivity = homeAdapter.activity;
                File file2 = CommonUtils.getMusicFile(musicItem.id, mainActivity, musicItem.downloadUrl);
                if (file2 != null && file2.exists()) {
                    if (musicItem.isPlaying) {
                        musicItem.isPlaying = false;
                        EventBus.getDefault().post(new MusicPauseEvent());
                        ((HomeMusicViewHolder) holder).binding.actionButton.setImageDrawable(AppUtils.createIcon(homeAdapter.activity, IconType.PLAY, "#333333", 24));
                    } else {
                        HomeMusicViewHolder homeMusicViewHolder = (HomeMusicViewHolder) holder;
                        CircularProgressIndicator circularProgressIndicator = homeMusicViewHolder.binding.progressIndicator;
                        Intent intent2 = new Intent(homeAdapter.activity, MusicPlayerActivity.class);
                        intent2.putExtra("music", musicItem.toJson());
                        homeAdapter.activity.startActivity(intent2);
                        homeMusicViewHolder.binding.progressIndicator.setAlpha(0.0F);
                    }
                } else {
                    MainActivity mainActivity2 = homeAdapter.activity;
                    String str2 = musicItem.downloadUrl;
                    String fileName2 = CommonUtils.getMusicFileName(musicItem.id, str2);
                    // Kind 14 makes AppCallbacks read the holder as a HomeMusicViewHolder.
                    app.ui.handlers.AppCallbacks callback2 = new app.ui.handlers.AppCallbacks(14, this);
                    int state2 = AppUtils.state;
                    new Thread(new DownloadTask(mainActivity2, "music", fileName2, str2, callback2, 0)).start();
                }
        }
    }
}
