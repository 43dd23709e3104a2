/*
 * Robolectric tests cover the music list, the music player screen and MusicService with its
 * notification, against a local test server started once for the class. Music files are written
 * straight into the place the app reads them from, as small silent WAV files, so a test can choose
 * which musics count as downloaded. When a test hosts the service, hostService registers its
 * session binder so the player's controller can bind to it, and waitFor forwards the intents the
 * app starts the service with into onStartCommand while it runs the main looper. After each test
 * the service is destroyed and the static playlist is cleared, so no test sees another's player or
 * playlist.
 */
package ir.allanex.hamrazm;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeMusicViewHolder;
import app.adapter.MusicListViewHolder;
import app.ui.handlers.PlaybackStateEvent;

import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.MusicPlayerActivity;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.player.MusicService;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.allanex.hamrazm.TestServer.tap;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (music list), 11 (music player) and 12 (music service and its notification) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    private static String baseUrl;
    /** The service the test hosts: it gets the intents the app starts it with, as Android would deliver them. */
    private MusicService service;
    private ServiceController<MusicService> serviceController;

    @BeforeClass
    public static void startServer() throws Exception {
        baseUrl = TestServer.start().baseUrl();
    }

    @After
    public void stopService() {
        // Only tests that hosted the service have a controller to destroy.
        if (serviceController != null) serviceController.destroy();
        // The playlist is static on the service, so it is cleared here or the next test would
        // start with this one's list.
        MusicService.playlist = null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and hands the app's service intents to the hosted service) until the condition holds. */
    private void waitFor(BooleanSupplier condition, long stepMs) throws InterruptedException {
        // The 30-second deadline is real time, checked before each round, so a slow network or
        // player still gets long enough.
        for (long end = System.currentTimeMillis() + 30000;
                !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Service intents go first, so a command the app sent in the last round reaches the
            // service before the looper runs again.
            deliverServiceIntents();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            // The 20 ms real sleep lets download and player threads make progress between looper
            // steps.
            Thread.sleep(20);
        }
        // A final check keeps a result that arrives in the last round from being reported as a
        // timeout.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The usual 50 ms step; only waitUntilPlaying asks for smaller steps.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 50);
    }

    /**
     * Waits until the player plays. Robolectric's audio track takes the audio at once, so the player
     * buffers through most of the file and then plays its end in the looper's time: small steps then.
     */
    private void waitUntilPlaying(Player player, BooleanSupplier alsoTrue) throws InterruptedException {
        // Each round advances the looper 5 ms, and while buffering the condition itself idles 45
        // ms more, so a buffering round moves 50 ms and any other round only 5 ms.
        waitFor(() -> {
            if (player.getPlaybackState() == Player.STATE_BUFFERING) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(45));
            }
            // The extra condition lets a caller wait for something tied to playing, such as the
            // controller also reporting playing.
            return player.isPlaying() && alsoTrue.getAsBoolean();
        }, 5);
    }

    /**
     * Robolectric records started-service intents instead of delivering them, so this drains the
     * queue into the hosted service's onStartCommand with flags 0 and start id 1.
     */
    private void deliverServiceIntents() {
        Intent intent;
        // With no hosted service the intents stay queued and nothing is delivered.
        while (service != null && (intent = shadowOf(app()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** The host's part: the service runs, and binding it (as the player's controller does) reaches its session. */
    private MusicService hostService() {
        // Only create() runs; the service is never started, and commands reach it through
        // onStartCommand calls.
        serviceController = Robolectric.buildService(MusicService.class).create();
        service = serviceController.get();
        // Binding with the MediaSessionService interface action gives the session binder, and
        // registering it for this component makes a later bind from the player's controller
        // receive that same binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MusicService.class),
                service.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return service;
    }

    /**
     * The id picks the server file: id 2 gives files/music2.wav, while every music shares one
     * cover image. The category is set by id alone, which the player and service use to group
     * musics.
     */
    private static MusicItem music(int id, int category, String title) {
        MusicItem item = new MusicItem();
        item.id = id;
        item.title = title;
        item.downloadUrl = baseUrl + "files/music" + id + ".wav";
        item.coverImageUrl = baseUrl + "files/music1.png";
        item.category.id = category;
        return item;
    }

    /** A downloaded music: a silent 8-bit WAV of this many seconds where the app keeps the music's file. */
    private static File download(MusicItem item, int seconds) throws Exception {
        // The file is placed where the app's own lookup puts this music, so the app treats it as
        // downloaded.
        File file = app.util.CommonUtils.getMusicFile(item.id, app(), item.downloadUrl);
        file.getParentFile().mkdirs();
        // A WAV file at 4000 samples per second, one channel and one byte per sample, so the frame
        // count equals the data size in bytes: 40 seconds gives 160000 bytes.
        int rate = 4000;
        int frames = rate * seconds;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian but WAV fields are little-endian, hence
            // reverseBytes on every int. The RIFF size is 36 header bytes after this field plus
            // the data.
            out.writeInt(Integer.reverseBytes(36 + frames));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // Two little-endian shorts in one int: format 1 (PCM) in the low half and 1 channel in
            // the high half.
            out.writeInt(Integer.reverseBytes(1 | 1 << 16));
            out.writeInt(Integer.reverseBytes(rate));
            // The byte rate equals the sample rate, because each second holds 4000 one-byte
            // frames.
            out.writeInt(Integer.reverseBytes(rate));
            // Block align 1 in the low half and 8 bits per sample in the high half.
            out.writeInt(Integer.reverseBytes(1 | 8 << 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(frames));
            byte[] silence = new byte[frames];
            // 8-bit PCM samples are unsigned with 128 as the midpoint, so 128 is silence.
            Arrays.fill(silence, (byte) 128);
            out.write(silence);
        }
        return file;
    }

    /**
     * setup() runs the list through create to visible; the adapter appears once the list answer
     * arrives.
     */
    private MusicListActivity openList(Intent intent) throws InterruptedException {
        MusicListActivity activity = Robolectric.buildActivity(MusicListActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null);
        // A last idle lets the RecyclerView bind its rows, so the row lookups below find view
        // holders.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MusicListViewHolder row(MusicListActivity activity, int position) {
        // Returns null for a position that has no view holder bound at the moment.
        return (MusicListViewHolder) activity.binding.list.findViewHolderForAdapterPosition(position);
    }

    private static String title(MusicListActivity activity) {
        return ((TextView) activity.binding.toolbarBinding.title).getText().toString();
    }

    // a music downloads from the server with progress, its row turns to play, and play opens the player
    @Test
    public void listDownloadsAMusicThenOpensThePlayer() throws Exception {
        // With no extras the list shows all three musics from the server.
        MusicListActivity activity = openList(new Intent());
        assertEquals(3, activity.adapter.items.size());
        MusicItem first = (MusicItem) activity.adapter.items.get(0);
        File file = first.getMusicFile(activity);
        // The first music starts out not downloaded, so its row shows the progress indicator and
        // its action button starts a download.
        assertFalse(file.exists());
        MusicListViewHolder row = row(activity, 0);
        assertEquals(View.VISIBLE, row.binding.progressIndicator.getVisibility());

        row.binding.actionButton.performClick();
        // The test waits for both the file and the indicator hiding, since the row turns to play
        // only after the download finishes.
        waitFor(() -> file.exists() && row(activity, 0).binding.progressIndicator.getVisibility() == View.GONE);
        // The downloaded bytes must equal the server's source file, read by a path relative to the
        // working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/music1.wav").toPath()), Files.readAllBytes(file.toPath()));
        // The same holder that started the download shows the full progress of 100.
        assertEquals(100, row.binding.progressIndicator.getProgress());

        // The row is looked up again because a rebind after the download may have given it a new
        // holder; this click now opens the player.
        row(activity, 0).binding.actionButton.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        MusicItem opened = new MusicItem();
        opened.fromJson(player.getStringExtra("music"));
        assertEquals(first.id, opened.id);
        // The player gets the music as JSON; id and category id survive the round trip, and the
        // player uses the category for its playlist.
        assertEquals(first.category.id, opened.category.id);
    }

    // the home screen's music row downloads through the same path, then opens the player
    @Test
    public void homeMusicRowDownloadsThenOpensThePlayer() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView musics = home.binding.musicsRecycler;
        // The home screen's music list has three rows; position 1 is music 2.
        waitFor(() -> musics.getChildCount() == 3);
        HomeMusicViewHolder row = (HomeMusicViewHolder) musics.findViewHolderForAdapterPosition(1);
        // The expected file path comes from the same lookup the app uses, for music 2 and its URL.
        File file = app.util.CommonUtils.getMusicFile(2, home, baseUrl + "files/music2.wav");
        row.binding.actionButton.performClick();
        waitFor(() -> file.exists() && ((HomeMusicViewHolder) musics.findViewHolderForAdapterPosition(1))
                .binding.progressIndicator.getVisibility() == View.GONE);
        ((HomeMusicViewHolder) musics.findViewHolderForAdapterPosition(1)).binding.actionButton.performClick();
        Intent player;
        // The home screen may start other activities first, so started intents are taken off the
        // queue until the player's intent comes up or the queue runs out.
        do {
            player = shadowOf(home).getNextStartedActivity();
        } while (player != null && !MusicPlayerActivity.class.getName().equals(player.getComponent().getClassName()));
        assertNotNull(player);
        // The music JSON is checked by substring for the id, without decoding it.
        assertTrue(player.getStringExtra("music").contains("\"id\":2"));
    }

    // a download the server refuses says so and leaves the row to download again
    @Test
    public void failedDownloadLeavesTheRowToDownload() throws Exception {
        MusicListActivity activity = openList(new Intent());
        MusicItem missing = music(99, 1, "گم");
        // A file name the server has no file for, so the download fails.
        missing.downloadUrl = baseUrl + "files/none.wav";
        // The adapter's items are replaced directly with the one failing music, and
        // notifyDataSetChanged with the idle rebinds row 0 to it.
        activity.adapter.items = Collections.singletonList(missing);
        activity.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, 0).binding.actionButton.performClick();
        // The failure toast arrives once the failed answer is handled, so the test waits for it
        // instead of checking at once.
        waitFor(() -> "دانلود آهنگ ناموفق بود".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must leave no file behind, and the row stays in its download state.
        assertFalse(missing.getMusicFile(activity).exists());
        assertEquals(View.VISIBLE, row(activity, 0).binding.progressIndicator.getVisibility());
    }

    // in selectable mode a tap returns a downloaded music to the caller, and refuses one not downloaded
    @Test
    public void selectableListReturnsOnlyADownloadedMusic() throws Exception {
        // Only music 2 is downloaded, so row 0 is refused and row 1 is accepted.
        download(music(2, 1, ""), 2);
        MusicListActivity activity = openList(new Intent().putExtra("selectable", true));
        assertEquals("انتخاب آهنگ", title(activity));

        tap(row(activity, 0).itemView);
        // A tap on a music not downloaded shows a toast and keeps the list open.
        assertEquals("لطفا ابتدا موزیک را دانلود کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap(row(activity, 1).itemView);
        assertTrue(activity.isFinishing());
        // A downloaded music ends the list with RESULT_OK and the music as JSON under music_json.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MusicItem chosen = new MusicItem();
        chosen.fromJson(shadowOf(activity).getResultIntent().getStringExtra("music_json"));
        assertEquals(2, chosen.id);
    }

    // a category lists its own musics under its title; one with none shows the empty state
    @Test
    public void categoryListShowsItsMusicsOrTheEmptyState() throws Exception {
        // The category extra is JSON; its title becomes the screen title and its id filters the
        // list, so category 2 holds only music 3.
        MusicListActivity activity = openList(new Intent().putExtra("category", "{\"id\":2,\"title\":\"دسته دو\"}"));
        assertEquals("دسته دو", title(activity));
        assertEquals(1, activity.adapter.items.size());
        assertEquals(3, ((MusicItem) activity.adapter.items.get(0)).id);
        assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());

        // Category 42 has no musics, so the empty layout shows and the list hides.
        MusicListActivity empty = openList(new Intent().putExtra("category", "{\"id\":42,\"title\":\"خالی\"}"));
        assertEquals(View.VISIBLE, empty.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.binding.list.getVisibility());

        empty.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(empty.isFinishing());
    }

    /**
     * The music goes in as JSON; both the controller, which binds to the service, and the playlist
     * adapter must exist before the test goes on.
     */
    private MusicPlayerActivity openPlayer(MusicItem item) throws InterruptedException {
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent().putExtra("music", item.toJson())).setup().get();
        // The controller is connected asynchronously, so the loop that also delivers service
        // intents is needed.
        waitFor(() -> activity.mediaController != null && activity.playlistAdapter != null);
        return activity;
    }

    // the player plays the music with the category's downloaded ones as its playlist; play/pause,
    // 10 s back and forth and the seek bar act on the service's player through the controller
    @Test
    public void playerControlsTheServiceThroughItsController() throws Exception {
        // The service is hosted before the player opens, so the controller's bind reaches this
        // service's session.
        MusicService service = hostService();
        MusicItem first = music(1, 1, "آوای یک");
        // Forty-second files keep the track from ending during the test and give the total time of
        // 00:40 checked below.
        download(first, 40);
        download(music(2, 1, "آوای دو"), 40);
        MusicPlayerActivity activity = openPlayer(first);
        Player player = service.player;
        // The playlist is the category's downloaded musics: both downloaded musics are in category
        // 1, so two, with the opened music at index 0.
        assertEquals(2, activity.playlistAdapter.items.size());
        assertEquals(0, activity.playlistAdapter.option);
        assertEquals("آوای یک", activity.binding.titleText.getText().toString());
        // the cover comes through the image loader, and its blurred copy fills the background
        waitFor(() -> activity.binding.cover.getDrawable() != null && activity.binding.backgroundImage.getDrawable() != null);
        // The playlist reaches the service's player through a command, so the count only becomes 2
        // once it has been delivered.
        waitFor(() -> player.getMediaItemCount() == 2);
        waitUntilPlaying(player, () -> activity.mediaController.isPlaying());
        // Each media item's id is the music's id as text.
        assertEquals("1", player.getMediaItemAt(0).mediaId);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        // removing the app's task while the music plays leaves it playing
        service.onTaskRemoved(null);
        assertTrue(player.isPlaying());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // A pause sent through the controller reaches the service's player asynchronously, hence
        // the wait.
        tap(activity.binding.playPause);
        waitFor(() -> !player.getPlayWhenReady());
        // The listener is called as if the user dragged to 20000 ms, which must seek the service's
        // player.
        shadowOf(activity.binding.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.binding.seekBar, 20000, true);
        // The positions are compared within 100 ms, because the seek reaches the player through
        // the controller.
        waitFor(() -> Math.abs(player.getCurrentPosition() - 20000) < 100);
        // Previous seeks back 10 s, from 20000 to 10000; next then goes forward 10 s, back to
        // 20000.
        activity.binding.previous.performClick();
        waitFor(() -> Math.abs(player.getCurrentPosition() - 10000) < 100);
        activity.binding.next.performClick();
        waitFor(() -> Math.abs(player.getCurrentPosition() - 20000) < 100);
        // the controls' refresh shows the times and the seek bar from the controller
        waitFor(() -> "00:40".equals(activity.binding.totalTime.getText().toString()));
        // The seek bar's maximum is the duration in milliseconds: 40 s gives 40000.
        assertEquals(40000, activity.binding.seekBar.getMax());

        tap(activity.binding.playPause);
        // A second play/pause tap resumes playback on the service's player.
        waitFor(player::getPlayWhenReady);
    }

    // with no controller (a category opens none), a state event shows its own times
    @Test
    public void stateEventWithoutAControllerShowsItsTimes() throws Exception {
        // Opening by category with no music connects no controller, so the screen draws only what
        // events tell it.
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent().putExtra("category", "{\"id\":1,\"title\":\"دسته یک\"}")).setup().get();
        assertNull(activity.mediaController);
        // The event is posted on the default bus and the assertions follow with no idle, so the
        // screen handles it synchronously here.
        EventBus.getDefault().post(new PlaybackStateEvent(65000, 200000, true, false));
        // The times are minutes and seconds: 65000 ms is 1 min 5 s, shown as 01:05, and 200000 ms
        // is 3 min 20 s, shown as 03:20.
        assertEquals("01:05", activity.binding.currentTime.getText().toString());
        assertEquals("03:20", activity.binding.totalTime.getText().toString());
    }

    // a playlist tap plays that music in the service, and the screen follows the track change;
    // when the service ends, the screen closes
    @Test
    public void playlistTapChangesTheTrack() throws Exception {
        MusicService service = hostService();
        MusicItem first = music(1, 1, "آوای یک");
        // Three-hundred-second files keep the first track from ending before the tap changes it.
        download(first, 300);
        download(music(2, 1, "آوای دو"), 300);
        MusicPlayerActivity activity = openPlayer(first);
        waitFor(() -> service.player.getMediaItemCount() == 2);
        // The window gets a real size so the expanded playlist can lay out rows.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // Expanding shows the playlist; the idle applies that change.
        activity.binding.expand.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView playlist = activity.binding.playlist;
        // The playlist is measured and laid out directly, so it binds rows and position 1 has a
        // holder to tap.
        playlist.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        playlist.layout(0, 0, 480, 300);
        tap(playlist.findViewHolderForAdapterPosition(1).itemView);

        // The tap goes through the controller, so the test waits for the service's current item to
        // become music 2.
        waitFor(() -> "2".equals(service.player.getCurrentMediaItem().mediaId));
        waitFor(() -> "آوای دو".equals(activity.binding.titleText.getText().toString()));
        assertEquals(1, activity.playlistAdapter.option);
        // The service's static current item follows the track change as well as its player.
        assertEquals(2, MusicService.currentItem.id);

        // Destroying the service ends the session, and the screen must close; the field is set to
        // null so @After does not destroy it a second time.
        serviceController.destroy();
        serviceController = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static Intent action(String action, String key, String json) {
        // An explicit intent for MusicService with an action and one JSON extra under the given
        // key, the shape the service reads its commands from.
        return new Intent(app(), MusicService.class).setAction(action).putExtra(key, json);
    }

    // the service answers each ACTION_* on its player
    @Test
    public void serviceAnswersEachAction() throws Exception {
        MusicService service = hostService();
        MusicItem first = music(1, 1, "آوای یک");
        MusicItem second = music(2, 1, "آوای دو");
        download(first, 300);
        download(second, 300);
        Player player = service.player;

        // START_PLAY loads only this music, takes its title into the metadata and sets playback
        // going.
        service.onStartCommand(action("ACTION_START_PLAY", "music_item", first.toJson()), 0, 1);
        assertEquals(1, player.getMediaItemCount());
        assertEquals("آوای یک", player.getMediaMetadata().title.toString());
        assertTrue(player.getPlayWhenReady());

        // A new playlist that holds the playing music replaces the player's items and keeps that
        // music current: in [second, first], first sits at index 1.
        service.onStartCommand(action("ACTION_SET_PLAYLIST", "music_items", MusicItem.ToJsonList(Arrays.asList(second, first))), 0, 2);
        assertEquals(2, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());

        // PLAY jumps to the given music's place in the playlist, here index 0.
        service.onStartCommand(action("ACTION_PLAY", "music_item", second.toJson()), 0, 3);
        assertEquals(0, player.getCurrentMediaItemIndex());
        waitUntilPlaying(player, () -> true);

        // The actions that need no music still carry a music_item extra, here an empty JSON
        // object, because intents without extras are ignored.
        service.onStartCommand(action("ACTION_PAUSE", "music_item", "{}"), 0, 4);
        assertFalse(player.getPlayWhenReady());
        service.onStartCommand(action("ACTION_RESUME", "music_item", "{}"), 0, 5);
        assertTrue(player.getPlayWhenReady());
        service.onStartCommand(action("ACTION_PAUSE", "music_item", "{}"), 0, 6);

        player.seekTo(4000);
        // Back 10 s from 4000 ms would be negative, so the position stops at 0.
        service.onStartCommand(action("ACTION_BACKWARD", "music_item", "{}"), 0, 7);
        assertEquals(0, player.getCurrentPosition());
        // Forward 10 s from 0 gives 10000.
        service.onStartCommand(action("ACTION_FORWARD", "music_item", "{}"), 0, 8);
        assertEquals(10000, player.getCurrentPosition());
        player.seekTo(295000);
        // Forward from 295000 would pass the 300-second end, so the position stays at 295000.
        service.onStartCommand(action("ACTION_FORWARD", "music_item", "{}"), 0, 9);
        assertEquals(295000, player.getCurrentPosition());

        // STOP clears the player's items and leaves it idle.
        service.onStartCommand(action("ACTION_STOP", "music_item", "{}"), 0, 10);
        assertEquals(0, player.getMediaItemCount());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    // a new playlist without the playing music leaves the player's items, only the list changes;
    // intents without extras are ignored
    @Test
    public void playlistWithoutTheCurrentMusicKeepsThePlayersItems() throws Exception {
        MusicService service = hostService();
        MusicItem first = music(1, 1, "آوای یک");
        // Music 3 is in category 2, unlike music 1, so it makes a playlist that lacks the playing
        // music.
        MusicItem third = music(3, 2, "آوای سه");
        download(first, 300);
        download(third, 300);
        service.onStartCommand(action("ACTION_START_PLAY", "music_item", first.toJson()), 0, 1);
        // The playlist lacks music 1, which is playing, so the player keeps its one item and only
        // the service's static playlist changes.
        service.onStartCommand(action("ACTION_SET_PLAYLIST", "music_items", MusicItem.ToJsonList(Collections.singletonList(third))), 0, 2);
        assertEquals(1, service.player.getMediaItemCount());
        assertEquals("1", service.player.getCurrentMediaItem().mediaId);
        assertEquals(3, ((MusicItem) MusicService.playlist.get(0)).id);

        // An intent with an action but no extras is ignored, so this STOP leaves the player's item
        // in place.
        service.onStartCommand(new Intent(app(), MusicService.class).setAction("ACTION_STOP"), 0, 3);
        assertEquals(1, service.player.getMediaItemCount());
        // a music whose file is missing is not played
        MusicItem absent = music(2, 1, "آوای دو");
        // Music 2 was never downloaded, so starting it is refused and music 1 stays current.
        service.onStartCommand(action("ACTION_START_PLAY", "music_item", absent.toJson()), 0, 4);
        assertEquals("1", service.player.getCurrentMediaItem().mediaId);
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 1001; this returns null once it has been
        // cancelled.
        return shadowOf(manager).getNotification(1001);
    }

    // the notification shows the music's title and its buttons, and its buttons act on the player
    @Test
    public void notificationShowsTheMusicAndItsButtonsAct() throws Exception {
        MusicService service = hostService();
        MusicItem first = music(1, 1, "آوای یک");
        download(first, 300);
        service.onStartCommand(action("ACTION_START_PLAY", "music_item", first.toJson()), 0, 1);
        // Waiting until the button reads pause ensures the notification has caught up with the
        // playing state before it is inspected.
        waitUntilPlaying(service.player, () -> notification() != null && "pause".equals(lastWord(notification().actions)));
        Notification shown = notification();
        assertEquals("آوای یک", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("music_channel", shown.getChannelId());
        // Each button's action name is read from the intent saved in its PendingIntent.
        List<String> buttons = Arrays.stream(shown.actions).map(a -> shadowOf(a.actionIntent).getSavedIntent().getAction()).toList();
        // The buttons come in this order: previous, rewind, play/pause and fast forward, with
        // play/pause showing pause while playing.
        assertEquals(Arrays.asList("androidx.media3.ui.notification.prev", "androidx.media3.ui.notification.rewind",
                "androidx.media3.ui.notification.pause", "androidx.media3.ui.notification.ffwd"), buttons);

        // Index 2 is the pause button; sending its PendingIntent must pause the service's player.
        shown.actions[2].actionIntent.send();
        waitFor(() -> !service.player.getPlayWhenReady());
        // After the pause the same button must switch to play.
        waitFor(() -> "play".equals(lastWord(notification().actions)));

        // a stop right after the pause clears the player: the notification goes for good and the service leaves the foreground
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        service.onStartCommand(action("ACTION_STOP", "music_item", "{}"), 0, 2);
        // Two seconds of looper time allow the delayed cancel and the stop to run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(notification());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(0, service.player.getMediaItemCount());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The play/pause button's word: "play" or "pause". */
    private static String lastWord(Notification.Action[] actions) {
        for (Notification.Action action : actions) {
            String name = shadowOf(action.actionIntent).getSavedIntent().getAction();
            if (name.endsWith(".play") || name.endsWith(".pause")) {
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        // null means no button was a play or pause button.
        return null;
    }
}
