/*
 * Runs the music player screen, which plays downloaded tracks through MusicService and shows their
 * progress. onCreate builds the binding from required child views and reads either a category or a
 * single track from the intent extras. It then sets up a collapsible playlist sheet and asks the
 * API for a track list, handing the response to a MusicPlayerCallback. populatePlaylist keeps only
 * tracks whose file exists on disk, sends them to the service and fills the playlist.
 * setCurrentItem updates the header and, for UI-driven changes, starts playback and connects a
 * MediaController. Playback state and track changes arrive as EventBus events, so the activity is
 * registered in onCreate and unregistered in onDestroy.
 */
package ir.allanex.hamrazm.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;


import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MediaListAdapter;

import api.ApiService;

import app.ui.handlers.BlurBitmapTask;
import app.ui.handlers.MusicItemHolder;
import app.ui.handlers.MusicPlayerCallback;
import app.ui.handlers.MusicPlayerClickListener;
import app.ui.handlers.PlaybackDurationListener;
import handlers.PlayerState;
import app.ui.handlers.SeekBarProgressListener;

import helpers.AppHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.common.util.Util;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.model.MusicCategory;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.player.MusicService;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.ViewBinder;

import databinding.ActivityMusicPlayerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;


import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import app.tasks.DispatchTask;
import app.ui.handlers.PlaylistSheetListener;

import com.google.common.util.concurrent.ListenableFuture;

public class MusicPlayerActivity extends AppCompatActivity {

    /**
     * Both self and activity point at this instance, so static helpers and handler classes can
     * reach the activity's fields and its Context.
     */
    public final MusicPlayerActivity self = this;
    public final MusicPlayerActivity activity = this;
    public ActivityMusicPlayerBinding binding;
    public BottomSheetBehavior sheetBehavior;
    public MusicItem currentMusic;
    public MusicCategory currentCategory;
    public MediaListAdapter playlistAdapter;
    public MediaController mediaController;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread; onDestroy drops everything queued on it.
     */
    public final Handler handler = new Handler();
    public static final int DEFAULT_FLAG = 0;


    /**
     * Filters the fetched tracks down to downloaded ones, pushes that playlist to the service and
     * shows it. A null list is treated as empty. If nothing is downloaded and no track is current
     * yet, it shows a "no songs found" toast and closes the screen. If a single track was opened
     * directly, the screen stays on it with an empty playlist.
     */
    public static void populatePlaylist(MusicPlayerActivity activity, List<MusicItem> list) {
        if (list == null)
            list = new LinkedList<>();
        LinkedList<MusicItem> loadedList = new LinkedList<>();
        for (int index = 0; index < list.size(); index++) {
            // A track is kept only when its file, found by id and download URL, exists on disk.
            // Input order is preserved, so the playlist order matches the API order.
            File file = AppHelper.getDownloadedFile(list.get(index).id, activity.self, list.get(index).downloadUrl);
            if (file != null && file.exists())
                loadedList.add(list.get(index));
        }
        if (!loadedList.isEmpty()) {
            //set playlist
            Intent startIntent = new Intent(activity.self, MusicService.class);
            // The service receives the filtered tracks as a JSON list under "music_items", tagged
            // with the ACTION_SET_PLAYLIST action. It is started as a foreground service so it can
            // keep playing in the background.
            startIntent.setAction("ACTION_SET_PLAYLIST");
            startIntent.putExtra("music_items", MusicItem.ToJsonList(loadedList));
            androidx.core.content.ContextCompat.startForegroundService(activity.self, startIntent);
        }
        MediaListAdapter adapter = new MediaListAdapter();
        adapter.items = Collections.EMPTY_LIST;
        adapter.option = -1;
        LayoutInflater.from(activity.self);
        adapter.items = loadedList;
        activity.playlistAdapter = adapter;
        activity.binding.playlist.setAdapter(activity.playlistAdapter);
        // selectItem highlights the current track and returns its row, which is used to scroll it
        // into view. currentMusic can still be null here when the screen was opened from a
        // category.
        int position = activity.playlistAdapter.selectItem(activity.currentMusic);
        activity.binding.playlist.scrollToPosition(position);
        // Taps on playlist rows go through RecyclerItemClickListener to a MusicPlayerCallback
        // constructed with the integer 4.
        activity.binding.playlist.addOnItemTouchListener(new RecyclerItemClickListener(activity.self, new MusicPlayerCallback(activity, 4)));
        if (!loadedList.isEmpty()) {
            // The first downloaded track becomes current with fromService set to true. That only
            // updates the header and selection; it neither restarts playback nor connects a
            // controller.
            if (activity.currentMusic == null)
                activity.setCurrentItem(loadedList.get(0), true);
        } else {
            if (activity.currentMusic == null) {
                AppHelper.showToast(activity.self, "هیچ آهنگی یافت نشد!");
                activity.finish();
            }
        }
    }


    /**
     * Wires the transport buttons and seek bar, each to a handler built with a distinct integer.
     * It dereferences mediaController, so it may run only after the controller has been assigned.
     */
    public final void bindControls() {
        binding.playPause.setOnClickListener(new MusicPlayerClickListener(this, 0));
        binding.next.setOnClickListener(new MusicPlayerClickListener(this, 1));
        binding.previous.setOnClickListener(new MusicPlayerClickListener(this, 2));
        mediaController.addListener(new PlaybackDurationListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
    }


    /**
     * Formats a millisecond time as h:mm:ss, or mm:ss when under an hour. For example, 3725000 ms
     * gives sec 3725, sec1 5, min 2 and hour 1, so the result is "1:02:05", while 95000 ms gives
     * "01:35". Hours are not wrapped, and the int cast holds up to about 24.8 days.
     */
    public static String formatTime(long ms) {
        int sec = (int) (ms / 1000);
        int sec1 = sec % 60;
        int min = (sec / 60) % 60;
        int hour = sec / 3600;
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, min, sec1);
        } else {
            return String.format("%02d:%02d", min, sec1);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates without a parent, because the root view is handed to setContentView afterwards.
        View view = getLayoutInflater().inflate(2131558436, null, false);
        // missingId always holds the ID currently being looked up, so that if a lookup fails, the
        // exception thrown at the end names the view that is absent.
        int missingId = 2131362064;
        ImageView firstImage = (ImageView) ViewBinder.findChildViewById(view, 2131362064);
        if (firstImage != null) {
            missingId = 2131362065;
            ImageView secondImage = (ImageView) ViewBinder.findChildViewById(view, 2131362065);
            if (secondImage != null) {
                missingId = 2131362212;
                LinearLayout sheet = (LinearLayout) ViewBinder.findChildViewById(view, 2131362212);
                if (sheet != null) {
                    missingId = 2131362241;
                    ImageButton previous = (ImageButton) ViewBinder.findChildViewById(view, 2131362241);
                    if (previous != null) {
                        missingId = 2131362244;
                        ImageButton next = (ImageButton) ViewBinder.findChildViewById(view, 2131362244);
                        if (next != null) {
                            missingId = 2131362254;
                            ImageButton playPause = (ImageButton) ViewBinder.findChildViewById(view, 2131362254);
                            if (playPause != null) {
                                missingId = 2131362261;
                                ImageButton expand = (ImageButton) ViewBinder.findChildViewById(view, 2131362261);
                                if (expand != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    missingId = 2131363333;
                                    ImageView cover = (ImageView) ViewBinder.findChildViewById(view, 2131363333);
                                    if (cover != null) {
                                        missingId = 2131363939;
                                        // This view only has to exist; it is not stored in the
                                        // binding.
                                        if ((LinearLayout) ViewBinder.findChildViewById(view, 2131363939) != null) {
                                            missingId = 2131364041;
                                            RecyclerView playlist = (RecyclerView) ViewBinder.findChildViewById(view,
                                                    2131364041);
                                            if (playlist != null) {
                                                missingId = 2131364165;
                                                SeekBar seekBar = (SeekBar) ViewBinder.findChildViewById(view, 2131364165);
                                                if (seekBar != null) {
                                                    missingId = 2131364529;
                                                    Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(view,
                                                            2131364529);
                                                    if (toolbar != null) {
                                                        missingId = 2131364607;
                                                        TextView totalTime = (TextView) ViewBinder.findChildViewById(view,
                                                                2131364607);
                                                        if (totalTime != null) {
                                                            missingId = 2131364612;
                                                            TextView currentTime = (TextView) ViewBinder.findChildViewById(view,
                                                                    2131364612);
                                                            if (currentTime != null) {
                                                                missingId = 2131364614;
                                                                TextView descriptionText = (TextView) ViewBinder.findChildViewById(view,
                                                                        2131364614);
                                                                if (descriptionText != null) {
                                                                    missingId = 2131364615;
                                                                    TextView titleText = (TextView) ViewBinder.findChildViewById(view,
                                                                            2131364615);
                                                                    if (titleText != null) {
                                                                        binding = new ActivityMusicPlayerBinding(root, firstImage,
                                                                                secondImage, sheet, previous, next, playPause,
                                                                                expand, cover, playlist, seekBar, toolbar,
                                                                                totalTime, currentTime, descriptionText, titleText);
                                                                        setContentView(root);
                                                                        // The activity registers before the extras check. A
                                                                        // screen that finishes early still gets onDestroy,
                                                                        // and onDestroy unregisters it.
                                                                        EventBus.getDefault().register(this.self);
                                                                        setSupportActionBar(binding.toolbar);
                                                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                        setTitle("");
                                                                        Bundle extras = getIntent().getExtras();
                                                                        // Without extras there is nothing to play, so the
                                                                        // screen shows a failure toast and closes.
                                                                        if (extras == null) {
                                                                            AppHelper.showToast(this.self, "ناتوان!");
                                                                            finish();
                                                                            return;
                                                                        }
                                                                        // When both keys are present, "category" wins and
                                                                        // the "music" extra is ignored.
                                                                        if (extras.containsKey("category")) {
                                                                            currentCategory = new MusicCategory();
                                                                            currentCategory.fromJson(extras.getString("category"));
                                                                        } else if (extras.containsKey("music")) {
                                                                            currentMusic = new MusicItem();
                                                                            currentMusic.fromJson(extras.getString("music"));
                                                                        } else {
                                                                            AppHelper.showToast(this.self, "ناتوان!");
                                                                            finish();
                                                                            return;
                                                                        }
                                                                        sheetBehavior = BottomSheetBehavior.from(binding.sheet);
                                                                        // Collapsed, the sheet shows a 74dp strip, leaving
                                                                        // room for the expand button.
                                                                        sheetBehavior.setPeekHeight(AppUtils.dpToPx(this.self, 74.0));
                                                                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                                        // register the sheet callback only once
                                                                        PlaylistSheetListener sheetCallback = new PlaylistSheetListener(this);
                                                                        sheetBehavior.addBottomSheetCallback(sheetCallback);
                                                                        // The same listener object that follows the sheet's
                                                                        // state also handles the expand button, so both act
                                                                        // on one shared listener.
                                                                        binding.expand.setOnClickListener(sheetCallback);
                                                                        binding.playlist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                                        // fromService is false here, so this starts playback
                                                                        // of the passed track and connects the media
                                                                        // controller.
                                                                        if (currentMusic != null)
                                                                            setCurrentItem(currentMusic, false);
                                                                        // The track list to fetch is chosen in order. First
                                                                        // come the track's own category (callback 1), then
                                                                        // the passed category (callback 2, with a loading
                                                                        // title shown meanwhile), and otherwise all tracks
                                                                        // (callback 3). Each path returns so that only one
                                                                        // request is made.
                                                                        if (currentMusic != null && currentMusic.hasCategory()) {
                                                                            App.instance.api.getCategoryMusics(currentMusic.category.id)
                                                                                    .enqueue(new MusicPlayerCallback(this, 1));
                                                                            return;
                                                                        }
                                                                        if (currentCategory != null) {
                                                                            binding.titleText.setText("در حال بارگذاری...");
                                                                            App.instance.api.getCategoryMusics(currentCategory.id)
                                                                                    .enqueue(new MusicPlayerCallback(this, 2));
                                                                            return;
                                                                        }
                                                                        App.instance.api.getMusics().enqueue(new MusicPlayerCallback(this, 3));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. getResourceName turns the
        // stored ID into a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering player events to a destroyed activity whose
        // views are gone.
        EventBus.getDefault().unregister(this.self);
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
        // The controller exists only after the asynchronous connection completed, hence the null
        // check.
        if (mediaController != null)
            mediaController.release();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation simply closes the screen, and the item is still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware menu key, so no options menu opens from it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe
    public void onPlayerState(PlayerState state) {
        if (state.finished) {
            finish();
            return;
        }
        binding.playPause.setImageResource(state.playing ? 2131230996 : 2131230997);
        binding.seekBar.setMax((int) state.duration);
        binding.seekBar.setProgress((int) state.position);
        // When a controller is connected, its live position and duration feed the time labels;
        // otherwise the values carried by the event are used.
        long cur = mediaController != null ? mediaController.getCurrentPosition() : state.position;
        long tot = mediaController != null ? mediaController.getDuration() : state.duration;
        binding.currentTime.setText(formatTime(cur));
        binding.totalTime.setText(formatTime(tot));
    }


    @Subscribe
    public void onPlayerTrackChange(MusicItemHolder musicItemHolder) {
        setCurrentItem(musicItemHolder.item, true);
    }


    /**
     * Makes music the current track; music must be non-null. The title, description and cover are
     * updated, with BlurBitmapTask listening to the image load. When the change did not come from
     * the service, the service is told to play the track and a MediaController is connected.
     */
    public final void setCurrentItem(MusicItem music, boolean fromService) {
        currentMusic = music;
        binding.titleText.setText(AppUtils.formatText(music.title));
        binding.descriptionText.setText(AppUtils.formatText(currentMusic.description));
        ImageLoader.getInstance().displayImage(currentMusic.coverImageUrl, new ImageViewAware(binding.cover), new BlurBitmapTask(this.self));
        if (!fromService)
            MusicService.playItem(this.self, currentMusic);
        // The adapter is absent until populatePlaylist has run, so early calls from onCreate skip
        // the selection.
        if (playlistAdapter != null)
            playlistAdapter.selectItem(currentMusic);
        // connect a media controller to the playback service
        if (!fromService) {
            try {
                // The token targets MusicService, so the controller talks to that service's media
                // session.
                SessionToken sessionToken = new SessionToken(this, new ComponentName(this, MusicService.class));
                Bundle hints = Bundle.EMPTY;
                Looper looper = Util.getCurrentOrMainLooper();
                ListenableFuture<MediaController> controllerFuture = new MediaController.Builder(this, sessionToken)
                        .setConnectionHints(hints).setApplicationLooper(looper).buildAsync();
                // The DispatchTask, built with code 5 and the future, runs once the future
                // finishes connecting.
                DispatchTask connectedTask = new DispatchTask(this, 5, controllerFuture);
                Executor executor;
                // getMainExecutor exists only from API 28; older devices get an executor that
                // posts to a main-looper handler. Either way the listener runs on the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    executor = getMainExecutor();
                } else {
                    Handler mainHandler = new Handler(getMainLooper());
                    executor = mainHandler::post;
                }
                controllerFuture.addListener(connectedTask, executor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
