/*
 * Robolectric tests drive the picture grid, the image viewer and the video player activities
 * against a local test server that is started once for the class; its base URL builds every
 * expected file URL. Each grid test builds PictureListActivity, lays its window out at a fixed
 * size and then runs the main looper until the adapter holds rows, and each tap is checked through
 * the intent the activity starts next. The viewer tests share ImageViewerActivity.pictures, a
 * static list the viewer fills when it is null, so it is cleared before every test. The player
 * tests step VideoPlayerActivity through its lifecycle with its controller and check the player it
 * holds.
 */
package ir.allanex.hamrazm;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.PictureListCallback;

import ir.allanex.hamrazm.activity.ImageViewerActivity;
import ir.allanex.hamrazm.activity.PictureListActivity;
import ir.allanex.hamrazm.activity.VideoPlayerActivity;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.utility.InfoSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ir.allanex.hamrazm.TestServer.tap;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 (pictures and videos grid), 14 (image viewer) and 15 (video player) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private static String baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        baseUrl = TestServer.start().baseUrl();
    }

    @Before
    public void forgetPictures() {
        // The list is static, so without this reset a list fetched by one test would carry into
        // the next, and the viewer tests that wait for it to turn non-null would pass at once on
        // stale data.
        ImageViewerActivity.pictures = null;
    }

    /** Runs the main looper until the condition holds or five seconds pass, while network answers arrive. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper's clock by 50 ms and sleeps 50 ms of real time, so the
        // 100 rounds give posted tasks and work on other threads together about five seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The looper idle only runs main-thread tasks; the real sleep lets work on other
            // threads finish and post its results back.
            Thread.sleep(50);
        }
        // The condition is checked once more, so a result that arrives during the last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The is_video extra chooses which list the grid loads: false gives the three pictures, true
     * the single video.
     */
    private static PictureListActivity openGrid(boolean video) throws InterruptedException {
        Intent intent = new Intent().putExtra("title", "گالری").putExtra("is_video", video);
        ActivityController<PictureListActivity> controller = Robolectric.buildActivity(PictureListActivity.class, intent);
        // Only create() runs here, so the layout below happens before the later lifecycle steps.
        PictureListActivity activity = controller.create().get();
        // as on a device, the screen is laid out before the network answers
        View decor = activity.getWindow().getDecorView();
        // The 320 by 470 size fixes the list width that the four-column and square-cell checks
        // measure against.
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);
        // postCreate is given a null saved state, as for a fresh start.
        controller.start().postCreate(null).resume().visible();
        // Both the adapter and at least one laid-out child are needed, because the tests read both
        // the adapter's items and child views.
        waitFor(() -> activity.pictureAdapter != null && activity.binding.list.getChildCount() > 0);
        return activity;
    }

    /**
     * The picture is built locally rather than fetched, and its id alone decides which server file
     * its URL names: id 2 gives files/pic2.png.
     */
    private static PictureItem picture(int id) {
        PictureItem item = new PictureItem();
        item.id = id;
        item.type = PictureItem.TYPE.IMAGE;
        item.imageUrl = baseUrl + "files/pic" + id + ".png";
        return item;
    }

    // the grid shows the pictures, square and four a row; a tap opens the viewer with the picture; back closes
    @Test
    public void pictureGridOpensTheViewer() throws Exception {
        // The opening helper has already waited for rows, so the adapter and children are in place
        // here.
        PictureListActivity activity = openGrid(false);
        assertEquals("گالری", ((TextView) activity.binding.toolbarBinding.title).getText().toString());
        // A raw List, so each item is cast to PictureItem where it is read.
        List items = activity.pictureAdapter.items;
        assertEquals(3, items.size());
        for (Object item : items) {
            assertFalse(((PictureItem) item).isVideo());
        }
        RecyclerView list = activity.binding.list;
        View first = list.getChildAt(0);
        // Equal width and height prove the cells are square.
        assertEquals(first.getWidth(), first.getHeight());
        // The adapter's option field holds the cell size, so it must match the width the child was
        // laid out with.
        assertEquals(activity.pictureAdapter.option, first.getWidth());
        // Four cells must fit in one row: in a 320-wide list each cell can be at most 80 wide.
        assertTrue(4 * first.getWidth() <= list.getWidth());

        tap(list.getChildAt(1));
        // The tap starts the viewer instead of showing it, so the started intent is the result
        // checked here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        PictureItem opened = new PictureItem();
        // The item travels as JSON in the extra; decoding it and comparing id and title shows it
        // survives the round trip.
        opened.fromJson(next.getStringExtra("item"));
        assertEquals(((PictureItem) items.get(1)).id, opened.id);
        assertEquals(((PictureItem) items.get(1)).title, opened.title);
        // Back goes through the dispatcher, so any registered back callback runs, and it must
        // finish the grid.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // the video grid lists the videos only, and a tap opens the player on the video's URL
    @Test
    public void videoGridOpensThePlayer() throws Exception {
        // In video mode only the one video is listed, and the tap below opens the player rather
        // than the viewer.
        PictureListActivity activity = openGrid(true);
        List items = activity.pictureAdapter.items;
        assertEquals(1, items.size());
        tap(activity.binding.list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player gets the video's full URL under video_source, the same key the player helper
        // below uses.
        assertEquals(baseUrl + "files/video1.mp4", next.getStringExtra("video_source"));
    }

    @Test
    public void gridFailureShowsAToast() throws Exception {
        PictureListActivity activity = openGrid(false);
        // The callback's failure path is called directly with no call object and an IOException,
        // and it must show the error toast.
        new PictureListCallback(activity, 1).onFailure(null, new IOException("down"));
        assertEquals("ناتوان", ShadowToast.getTextOfLatestToast());
    }

    /**
     * setup() runs the viewer through create, start, resume and visible; the picture reaches it as
     * JSON in the item extra.
     */
    private static ActivityController<ImageViewerActivity> viewer(PictureItem item) {
        Intent intent = new Intent().putExtra("item", item.toJson());
        // The controller is returned rather than the activity, so a caller could step the
        // lifecycle further.
        return Robolectric.buildActivity(ImageViewerActivity.class, intent).setup();
    }

    // opened alone, the viewer fetches the pictures, finds its own, and goes round both ways
    @Test
    public void viewerFetchesThePicturesAndGoesRound() throws Exception {
        ImageViewerActivity activity = viewer(picture(2)).get();
        // The viewer was opened with no known list, so the static list fills only once its own
        // fetch answers.
        waitFor(() -> ImageViewerActivity.pictures != null);
        assertEquals(3, ImageViewerActivity.pictures.size());
        // Picture 2 sits second among the three fetched ones, so its index is 1.
        assertEquals(1, activity.currentIndex);
        View next = activity.findViewById(R.id.btn_next);
        View previous = activity.findViewById(R.id.btn_previous);
        // From the last picture next goes round to the first, and previous from the first goes
        // round back to the last.
        next.performClick();
        assertEquals(3, activity.currentPicture.id);
        // From picture 3 at the end, next wraps to picture 1.
        next.performClick();
        assertEquals(1, activity.currentPicture.id);
        // From picture 1 at the start, previous wraps to picture 3.
        previous.performClick();
        assertEquals(3, activity.currentPicture.id);
        // The info sheet's title follows the current picture, so it now holds picture 3's title.
        assertEquals("تصویر سه", activity.infoSheet.title);
    }

    // the info button shows the current picture's title and description in the bottom sheet
    @Test
    public void infoShowsTheTitleAndDescription() throws Exception {
        ImageViewerActivity activity = viewer(picture(1)).get();
        waitFor(() -> ImageViewerActivity.pictures != null);
        // Starting at picture 1, one next makes picture 2 current, whose title and description the
        // sheet must show.
        activity.findViewById(R.id.btn_next).performClick();
        activity.findViewById(R.id.btn_info).performClick();
        // Showing the sheet is a fragment transaction, so the looper must run before the sheet can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        assertTrue(sheet instanceof InfoSheet);
        View view = sheet.getView();
        assertEquals("تصویر دو", ((TextView) view.findViewById(R.id.info_title)).getText().toString());
        assertEquals("تصویری آبی.", ((TextView) view.findViewById(R.id.info_description)).getText().toString());
    }

    @Test
    public void viewerUsesTheKnownPicturesWithoutFetching() throws Exception {
        // Ids 7 and 8 are preset in the static list, so the viewer must use it instead of
        // fetching.
        List known = new java.util.ArrayList();
        known.add(picture(7));
        known.add(picture(8));
        ImageViewerActivity.pictures = known;
        ImageViewerActivity activity = viewer(picture(8)).get();
        // The sleep and idle give a fetch, if one were started, time to answer and replace the
        // list.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The same list object, not an equal copy, shows that no fetch replaced it.
        assertSame(known, ImageViewerActivity.pictures);
        // Picture 8 is second in the preset list, so its index is 1, and next wraps to 7.
        assertEquals(1, activity.currentIndex);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(7, activity.currentPicture.id);
    }

    /**
     * A null source leaves the extra out entirely, which is the no-source case.
     */
    private static ActivityController<VideoPlayerActivity> player(String source) {
        Intent intent = new Intent();
        if (source != null) {
            intent.putExtra("video_source", source);
        }
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    // a URL plays full screen, pauses while the screen is left, plays on return, and is released at the end
    @Test
    public void videoUrlPlaysFullScreenPausesWhileAwayAndIsReleased() throws Exception {
        String url = baseUrl + "files/video1.mp4";
        ActivityController<VideoPlayerActivity> controller = player(url);
        VideoPlayerActivity activity = controller.get();
        // setup() has run, so the player already exists and has the URL loaded, set to play when
        // ready.
        assertNotNull(activity.player);
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(Uri.parse(url), activity.player.getCurrentMediaItem().localConfiguration.uri);
        PlayerView view = activity.findViewById(R.id.player_view);
        assertSame(activity.player, view.getPlayer());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                activity.getWindow().getInsetsController().getSystemBarsBehavior());
        // Leaving the screen must pause playback while keeping the player.
        controller.pause().stop();
        assertFalse(activity.player.getPlayWhenReady());
        // On return the same player plays again and is still attached to the view.
        controller.restart().resume();
        assertTrue(activity.player.getPlayWhenReady());
        assertSame(activity.player, view.getPlayer());
        // destroy releases the player: the field is cleared and the view no longer holds it.
        controller.pause().stop().destroy();
        assertNull(activity.player);
        assertNull(view.getPlayer());
    }

    // a local file plays; a missing file or no source closes the screen
    @Test
    public void localFilePlaysAndMissingSourcesClose() throws Exception {
        // A copy of the served video in a temp file gives a local path that exists.
        File file = File.createTempFile("video", ".mp4");
        try (InputStream in = new URL(baseUrl + "files/video1.mp4").openStream();
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        // A plain file path is played through a file URI built from that path.
        ActivityController<VideoPlayerActivity> controller = player(file.getPath());
        assertEquals(Uri.fromFile(file), controller.get().player.getCurrentMediaItem().localConfiguration.uri);
        controller.pause().stop();

        // A path with nothing behind it must close the screen before any player is made.
        VideoPlayerActivity missing = player(file.getPath() + ".gone").get();
        assertTrue(missing.isFinishing());
        assertNull(missing.player);
        // No video_source extra at all also closes the screen.
        assertTrue(player(null).get().isFinishing());
    }
}
