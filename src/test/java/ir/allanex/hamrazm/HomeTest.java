/*
 * Tests the splash, home, update check, notification permission and about screens under
 * Robolectric against the shared stub server. Tests build an activity, wait for network-driven
 * state with waitFor, click views, and read the screen they open through nextStarted, which skips
 * the permission requests the home screen makes at start. The update and error tests change
 * server.lastVersion or App.instance.apiService to force their path, then set them back so later
 * tests see the working setup. apiAt builds a Retrofit service whose callbacks are posted to the
 * main looper, so they run only when a test pumps it.
 */
package ir.allanex.hamrazm;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import app.ui.handlers.BookItemHolder;

import ir.allanex.hamrazm.activity.AboutUsActivity;
import ir.allanex.hamrazm.activity.BooksActivity;
import ir.allanex.hamrazm.activity.CategoriesActivity;
import ir.allanex.hamrazm.activity.ContactUsActivity;
import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.PictureListActivity;
import ir.allanex.hamrazm.activity.SearchActivity;
import ir.allanex.hamrazm.activity.SendByUserActivity;
import ir.allanex.hamrazm.activity.SplashActivity;
import ir.allanex.hamrazm.model.BookItem;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (splash), 2 (home), 3 (update check), 4 (notification permission) and 18 (about) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Started once in startServer and shared by every test, so a test that changes lastVersion
     * must restore it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** Runs the main looper until the condition holds or five seconds pass, while network answers arrive. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper 50 ms and also sleeps 50 ms of real time, because network
        // answers arrive on other threads in real time and advancing the looper alone would not
        // wait for them.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static MainActivity openHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home counts as loaded once the progress bar is GONE. A failed load also ends with it
        // GONE, so callers check errorLayout themselves.
        waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    /** The next screen started, past the notification permission request that the home screen starts with. */
    private static Intent nextStarted(Activity activity) {
        // A permission request shows up as a started activity with this action; the loop drains
        // those so the caller gets the first real screen, or null if nothing else was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static ApiService apiAt(String baseUrl) {
        // Callbacks are posted through a main-looper Handler, so they run on the looper the tests
        // pump. The base URL must end in "/", which both callers keep.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(ApiService.class);
    }

    @Test
    public void splashShowsItsTextsThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started right after setup. 600 ms of looper time then brings the title to
        // full alpha and lets the splash open home and finish.
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, splash.binding.title.getAlpha(), 0.01f);
        assertOpens(MainActivity.class, nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTheServersDataAndASlideTapRunsItsAction() throws Exception {
        MainActivity home = openHome();
        assertEquals(View.GONE, home.binding.errorLayout.getVisibility());
        assertEquals("کتاب‌ها", home.binding.booksTitle.getText().toString());
        assertEquals("مقاله‌ها", home.binding.articlesTitle.getText().toString());
        assertEquals("موسیقی‌ها", home.binding.musicsTitle.getText().toString());
        // These counts and titles are the stub server's sample data, so they change if that data
        // changes.
        assertEquals(3, home.firstAdapter.getItemCount());
        assertEquals(2, home.secondAdapter.getItemCount());
        assertEquals(3, home.thirdAdapter.getItemCount());
        assertEquals(1, home.fourthAdapter.getItemCount());
        assertEquals(2, home.musicCategoryAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.binding.newBookCard.getVisibility());
        assertEquals("تازه‌ترین کتاب", home.binding.newBookTitle.getText().toString());
        // The version text is built with Persian digits.
        assertEquals("v۱.۰", home.binding.versionText.getText().toString());

        // the musics row shows musics, the books row books
        waitFor(() -> home.binding.musicsRecycler.getChildCount() == 3 && home.binding.booksRecycler.getChildCount() > 0);
        TextView musicTitle = home.binding.musicsRecycler.getChildAt(0).findViewById(R.id.item_title);
        assertEquals("آوای یک", musicTitle.getText().toString());
        TextView bookTitle = home.binding.booksRecycler.getChildAt(0).findViewById(R.id.text_title);
        assertEquals("دیوان غزل", bookTitle.getText().toString());

        // the slider shows only the slides with an image: the first shown sends its sms, the second opens its link
        View slide = ((android.view.ViewGroup) home.binding.imageSlider).getChildAt(0);
        slide.performClick();
        assertEquals(Uri.fromParts("sms", "30001234", null), nextStarted(home).getData());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        slide.performClick();
        Intent view = nextStarted(home);
        assertEquals(Uri.parse(server.baseUrl() + "files/book1.pdf"), view.getData());
    }

    @Test
    public void sectionButtonsSearchCategoriesAndMenuOpenTheirScreens() throws Exception {
        MainActivity home = openHome();
        // The second and first buttons both lead to the books screen: the second with no type
        // extra, the first with type "article".
        home.binding.secondButton.performClick();
        Intent books = nextStarted(home);
        assertOpens(BooksActivity.class, books);
        assertFalse(books.hasExtra("type"));
        home.binding.firstButton.performClick();
        assertEquals("article", nextStarted(home).getStringExtra("type"));
        home.binding.thirdButton.performClick();
        assertOpens(MusicListActivity.class, nextStarted(home));
        home.binding.fourthButton.performClick();
        Intent pictures = nextStarted(home);
        assertOpens(PictureListActivity.class, pictures);
        // The fourth and fifth buttons open the same pictures screen, told apart only by is_video;
        // the defaults passed to getBooleanExtra are the opposite of the expected values, so a
        // missing extra fails.
        assertFalse(pictures.getBooleanExtra("is_video", true));
        home.binding.fifthButton.performClick();
        assertTrue(nextStarted(home).getBooleanExtra("is_video", false));
        home.binding.thirdLayout.performClick();
        assertOpens(SearchActivity.class, nextStarted(home));
        home.binding.firstLayout.performClick();
        assertOpens(CategoriesActivity.class, nextStarted(home));
        home.binding.fabInfo.performClick();
        assertOpens(AboutUsActivity.class, nextStarted(home));
        home.binding.fabAccounts.performClick();
        assertOpens(ContactUsActivity.class, nextStarted(home));
        home.binding.fabSend.performClick();
        assertOpens(SendByUserActivity.class, nextStarted(home));

        // a tap on a book opens its details with the book handed on
        RecyclerView list = home.binding.booksRecycler;
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // The row is tapped through the list's touch events at its centre rather than with
        // performClick, so the list's own touch handling decides which item was hit.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertOpens(DetailsActivity.class, nextStarted(home));
        BookItem tapped = (BookItem) home.firstAdapter.items.get(list.getChildAdapterPosition(row));
        // removeStickyEvent both returns and clears the sticky holder, so it does not remain in
        // the event bus for later tests; the book it carries must be the very object at the tapped
        // position.
        assertSame(tapped, EventBus.getDefault().removeStickyEvent(BookItemHolder.class).book);
    }

    @Test
    public void aNewerServerVersionShowsAnUpdateDialogThatCannotBeCancelled() throws Exception {
        // Set before the activity is built so the first version check sees a newer version; the
        // finally restores 1 even if the wait times out.
        server.lastVersion = 2;
        MainActivity home;
        try {
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            server.lastVersion = 1;
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must not be cancelable, so only its button leads on, and that button opens
        // the apk link.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse(server.baseUrl() + "files/app.apk"), update.getData());
    }

    @Test
    public void refusingTheNotificationPermissionLeadsToTheAppSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records the permission request made at start; calling
        // onRequestPermissionsResult with DENIED plays out a refusal, after which the dialog's
        // positive button must open this app's details page in settings.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.getData());
    }

    @Test
    public void aboutShowsVersionNameAndCodeAndOpensItsLinks() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about texts use Persian digits for the version name and code.
        assertEquals("نگارش: ۱.۰", ((TextView) about.binding.sixth).getText().toString());
        assertEquals("کد نگارش: ۱", ((TextView) about.binding.seventh).getText().toString());
        ((ImageButton) about.binding.second).performClick();
        Intent blog = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals(Uri.parse(about.getString(R.string.about_link_blog)), blog.getData());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        // Kept so the real service can be put back at the end of the test.
        ApiService working = App.instance.apiService;
        int closedPort;
        // Opens and at once closes a socket on a free port, so nothing is listening there and
        // connections to it are expected to fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // an answer that is not a success
        App.instance.apiService = apiAt(server.baseUrl() + "gone/");
        MainActivity home = openHome();
        assertEquals(View.VISIBLE, home.binding.errorLayout.getVisibility());

        // no answer at all
        App.instance.apiService = apiAt("http://127.0.0.1:" + closedPort + "/");
        // The sixth button retries: it hides the error view at once, before the request to the
        // closed port fails and shows it again with the progress bar hidden.
        home.binding.sixthButton.performClick();
        assertEquals(View.GONE, home.binding.errorLayout.getVisibility());
        waitFor(() -> home.binding.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.binding.progressBar.getVisibility());

        // With the working service back, a retry must load the full data again and leave the error
        // view hidden.
        App.instance.apiService = working;
        home.binding.sixthButton.performClick();
        waitFor(() -> home.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.binding.errorLayout.getVisibility());
        assertEquals(3, home.firstAdapter.getItemCount());
    }
}
