/*
 * Runs Robolectric tests that drive the book screens against a local TestServer started once per
 * class. Each test opens screens through open(), lets network answers arrive with waitFor, and
 * checks views, toasts, started intents and sticky EventBus events. Sticky events are cleared
 * before each test and every opened screen is destroyed after it, because the default EventBus is
 * shared by all tests. Books reach the details and reader screens as sticky events posted before
 * the screen is built.
 */
package ir.allanex.hamrazm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.BookItemHolder;
import app.ui.handlers.BookSelectedEvent;
import app.util.CommonUtils;

import co.lujun.androidtagview.TagContainerLayout;

import handlers.BookEvent;
import helpers.AppHelper;

import ir.allanex.hamrazm.activity.BooksActivity;
import ir.allanex.hamrazm.activity.CategoriesActivity;
import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.SearchActivity;
import ir.allanex.hamrazm.activity.Show2Activity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.AppSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.steamcrafted.materialiconlib.IconDrawable;
import net.steamcrafted.materialiconlib.IconType;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pdfviewer.PdfPageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.allanex.hamrazm.TestServer.tap;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 (books and articles), 6 (details and download), 7 (PDF reader), 8 (categories) and 9 (search). */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * Set once per class; URLs such as baseUrl + "files/book1.pdf" point at the test server's
     * files.
     */
    private static String baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        baseUrl = TestServer.start().baseUrl();
    }

    /**
     * Static so closeScreens can reach every controller; it is emptied after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void forgetStickyEvents() {
        // Without this, a sticky book left by an earlier test would be picked up by the next
        // screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Stops the screens a test opened, so that they leave the event bus, which outlives each test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so views and menus exist
        // before the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds or five seconds pass, while network answers arrive. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds: the idle runs posted main-thread callbacks, and the real sleep gives
        // the server threads time to answer.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Throws if the id is not found or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static BookItem book(String pdf) {
        BookItem book = new BookItem();
        book.id = 1;
        book.title = "دیوان غزل";
        book.author = "شاعر نمونه";
        // The file name decides what the server returns; "missing.pdf" drives the failure test.
        book.pdfUrl = baseUrl + "files/" + pdf;
        return book;
    }

    private static DetailsActivity details(BookItem book) {
        // Posted sticky before the screen is built, so the screen can read the book as it starts.
        EventBus.getDefault().postSticky(new BookItemHolder(book));
        return open(DetailsActivity.class, null);
    }

    private static File pdfFile(android.content.Context activity, BookItem book) {
        // Uses the same path the app uses, files/pdf with the name from AppHelper.pdfFileName, so
        // tests can check or plant the download.
        return new File(new File(activity.getFilesDir(), "pdf"), AppHelper.pdfFileName(book.id, book.pdfUrl));
    }

    private static Show2Activity reader(BookItem book, boolean withFile) throws Exception {
        if (withFile) {
            File file = pdfFile(RuntimeEnvironment.getApplication(), book);
            file.getParentFile().mkdirs();
            // Copies the stub server's PDF into place, so the reader finds a file without a
            // download step.
            Files.copy(new File("stubs/server/files/book1.pdf").toPath(), file.toPath());
        }
        BookEvent event = new BookEvent();
        event.book = book;
        EventBus.getDefault().postSticky(event);
        return open(Show2Activity.class, null);
    }

    private static void assertOpened(Activity from, Class<?> screen, int bookId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The event the opener posts depends on the target screen: BookItemHolder for details,
        // BookSelectedEvent for the reader.
        Class<?> type = screen == DetailsActivity.class ? BookItemHolder.class : BookSelectedEvent.class;
        Object event = EventBus.getDefault().getStickyEvent(type);
        BookItem book = event instanceof BookItemHolder ? ((BookItemHolder) event).book : ((BookEvent) event).book;
        assertEquals(bookId, book.id);
    }

    // the books and the articles lists show their items; a tap opens the details of that item
    @Test
    public void listsShowBooksOrArticlesAndOpenDetails() throws Exception {
        BooksActivity books = open(BooksActivity.class, null);
        // Waits for the adapter and for the three rows the server's book list lays out.
        waitFor(() -> books.adapter != null && books.binding.list.getChildCount() == 3);
        assertEquals("دیوان غزل", text(books, R.id.text_title));

        // The "article" type switches the list to articles, and the title extra is expected on the
        // toolbar's title view, held in binding.toolbar.third.
        Intent intent = new Intent().putExtra("type", "article").putExtra("title", "مقاله‌ها");
        BooksActivity articles = open(BooksActivity.class, intent);
        waitFor(() -> articles.adapter != null && articles.binding.list.getChildCount() == 2);
        assertEquals("مقاله‌ها", ((TextView) articles.binding.toolbar.third).getText().toString());
        // Tapping the second row should open details for adapter item 1.
        tap(articles.binding.list.getChildAt(1));
        assertOpened(articles, DetailsActivity.class, ((BookItem) articles.adapter.items.get(1)).id);
    }

    // the details show the book; its PDF downloads with progress, then the button opens the reader
    @Test
    public void detailsDownloadThePdfThenOpenIt() throws Exception {
        BookItem book = book("book1.pdf");
        DetailsActivity activity = details(book);
        assertEquals("دیوان غزل", text(activity, R.id.text_details_title));
        assertEquals("شاعر نمونه", text(activity, R.id.text_author));
        // The test book has no category, so its category line is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.text_category).getVisibility());
        View button = activity.findViewById(R.id.btn_download);
        assertEquals("دانلود", ((TextView) button).getText().toString());

        button.performClick();
        // The label turns to the show text only when the download is done, so waiting on it covers
        // the background thread.
        waitFor(() -> "نمایش".equals(((TextView) button).getText().toString()));
        assertEquals(100, activity.binding.downloadProgress.getProgress());
        assertEquals(View.GONE, activity.binding.downloadProgress.getVisibility());
        File file = pdfFile(activity, book);
        assertTrue(file.length() > 0);
        // One file in the folder shows the .part file was renamed, not left beside the final file.
        assertEquals(1, file.getParentFile().list().length);

        button.performClick();
        // With the file present, a second click opens the reader with book id 1.
        assertOpened(activity, Show2Activity.class, 1);
    }

    @Test
    public void downloadFailuresAreToldAndLeaveNoFile() throws Exception {
        BookItem book = book("missing.pdf");
        DetailsActivity activity = details(book);
        View button = activity.findViewById(R.id.btn_download);
        button.performClick();
        // The server is expected to answer this file with a non-200 status. The toast is awaited
        // because failure is reported from the download thread.
        waitFor(() -> "مشکل در دانلود فایل!".equals(ShadowToast.getTextOfLatestToast()));
        File dir = pdfFile(activity, book).getParentFile();
        // After the failure, neither a final file nor a leftover .part file remains.
        assertEquals(0, dir.list().length);
        assertEquals("دانلود", ((TextView) button).getText().toString());

        // An empty URL is rejected at once with a different toast, checked without waiting.
        book.pdfUrl = "";
        button.performClick();
        assertEquals("نتوان در دریافت لینک دانلود", ShadowToast.getTextOfLatestToast());
    }

    // the reader opens at the last page read, keeps the new page, toggles the music panel
    @Test
    public void readerOpensAtTheLastPageAndKeepsTheNewOne() throws Exception {
        BookItem book = book("book1.pdf");
        AppSettings settings = AppHelper.getSettings(RuntimeEnvironment.getApplication());
        // Pages are zero-based: stored page 2 is the last of the three pages.
        settings.lastPages.put(book.id, 2);
        Show2Activity activity = reader(book, true);
        PdfPageView pdf = (PdfPageView) activity.binding.fifth;
        assertEquals(3, pdf.getPageCount());
        assertEquals(2, pdf.getCurrentPage());
        // The reader has removed the sticky BookEvent, so a later screen won't receive the same
        // book.
        assertNull(EventBus.getDefault().getStickyEvent(BookEvent.class));

        pdf.jumpTo(1);
        // Index 1 shows as page ۲ of ۳ in Persian digits, one more than the zero-based index.
        assertEquals("صفحه ۲ از ۳", text(activity, R.id.text_pages));
        // Emptying the map and reloading proves the new page reached storage, not just memory.
        settings.lastPages.clear();
        settings.load();
        assertEquals(Integer.valueOf(1), settings.lastPages.get(book.id));

        View panel = activity.findViewById(R.id.layout_controls);
        // The music panel starts hidden, and each tap on the music button toggles it.
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.id.btn_music).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.btn_music).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    // a music picked from the music list plays through the service, pauses, and stops on leaving
    @Test
    public void readerPlaysAPickedMusic() throws Exception {
        Show2Activity activity = reader(book("book1.pdf"), true);
        activity.findViewById(R.id.btn_pick_music).performClick();
        // Picking goes through startActivityForResult to the music list, flagged as selectable.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MusicListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("selectable", false));

        MusicItem music = new MusicItem();
        music.id = 1;
        music.title = "آوای یک";
        music.downloadUrl = baseUrl + "files/music1.wav";
        File file = CommonUtils.getMusicFile(music.id, activity, music.downloadUrl);
        file.getParentFile().mkdirs();
        // Writes one byte at the path the app uses for this music, so the file exists before the
        // result arrives.
        Files.write(file.toPath(), new byte[]{1});
        // The result carries the music as JSON under music_json.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("music_json", music.toJson()));
        assertEquals("آوای یک", text(activity, R.id.text_music));
        // Each service command is read from the next started service intent, so the checks follow
        // the order of the clicks.
        assertEquals("ACTION_START_PLAY", shadowOf(activity).getNextStartedService().getAction());

        activity.findViewById(R.id.btn_play_pause).performClick();
        assertEquals("ACTION_PAUSE", shadowOf(activity).getNextStartedService().getAction());
        activity.findViewById(R.id.btn_play_pause).performClick();
        assertEquals("ACTION_RESUME", shadowOf(activity).getNextStartedService().getAction());
        activity.findViewById(R.id.btn_back).performClick();
        // Back sends ACTION_STOP and finishes the reader.
        assertEquals("ACTION_STOP", shadowOf(activity).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readerWithoutFileOrMusicSaysSo() throws Exception {
        Show2Activity activity = reader(book("book1.pdf"), false);
        // Without the planted file, the reader shows a toast and loads no pages.
        assertEquals("ناتوان در یافتن فایل!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((PdfPageView) activity.binding.fifth).getPageCount());

        activity.findViewById(R.id.btn_play_pause).performClick();
        // Play with no music picked only shows a toast.
        assertEquals("آهنگی را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_pick_music).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled pick leaves music null and starts no service.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.music);
        assertNull(shadowOf(activity).getNextStartedService());
    }

    // each category shows its child tags; a tag opens the search in that category
    @Test
    public void categoriesShowTagsThatOpenTheSearch() throws Exception {
        CategoriesActivity activity = open(CategoriesActivity.class, null);
        // binding.second holds the categories container, which should fill with the server's two
        // categories.
        LinearLayout list = (LinearLayout) activity.binding.second;
        waitFor(() -> list.getChildCount() == 2);
        View literature = list.getChildAt(0);
        assertEquals("ادبیات", ((TextView) literature.findViewById(R.id.category_title)).getText().toString());
        TagContainerLayout tags = literature.findViewById(R.id.category_tags);
        assertEquals(2, tags.getChildCount());
        // Child 1 of the first category's tag container is its second tag.
        assertEquals("داستان", ((TextView) tags.getChildAt(1)).getText().toString());

        tags.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The tag's search carries category id 12 and the tag text as its title.
        assertEquals(12, next.getIntExtra("category_id", 0));
        assertEquals("داستان", next.getStringExtra("title"));
    }

    private static int results(SearchActivity activity) {
        // Returns -1 until the result adapter exists, so a wait for 0 results cannot pass early.
        return activity.resultAdapter == null ? -1 : activity.resultAdapter.getItemCount();
    }

    // search in a category from the menu's search view, the empty state, clearing, opening a result
    @Test
    public void searchShowsResultsEmptyStateAndClears() throws Exception {
        Intent intent = new Intent().putExtra("category_id", 1).putExtra("title", "ادبیات");
        SearchActivity activity = open(SearchActivity.class, intent);
        waitFor(() -> results(activity) == 3);
        Menu menu = ((Toolbar) activity.binding.toolbar).getMenu();
        MenuItem searchItem = menu.findItem(R.id.item_search);
        MenuItem clearItem = menu.findItem(R.id.item_clear);
        // The search item's icon is a MaterialIconLib drawable showing the magnify icon; the clear
        // item is hidden until a query is active.
        assertEquals(IconType.MAGNIFY, ((IconDrawable) searchItem.getIcon()).icon);
        assertFalse(clearItem.isVisible());

        searchItem.expandActionView();
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Passing true submits the query, which narrows the three results to one.
        searchView.setQuery("دیوان", true);
        waitFor(() -> results(activity) == 1);
        assertEquals("ادبیات: دیوان", ((TextView) activity.binding.titleView).getText().toString());
        assertTrue(clearItem.isVisible());
        // After reopening the search view and running the looper, it shows the last query again.
        searchItem.expandActionView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("دیوان", searchView.getQuery().toString());

        // A query with no matches shows the empty state and its message.
        activity.search("تاریخ");
        waitFor(() -> results(activity) == 0);
        assertEquals(View.VISIBLE, activity.binding.emptyState.getVisibility());
        assertEquals("کتاب یا مقاله ای یافت نشد!", activity.binding.emptyText.getText().toString());

        // Clearing brings back all three results and hides the clear item and the empty state.
        menu.performIdentifierAction(R.id.item_clear, 0);
        waitFor(() -> results(activity) == 3);
        assertFalse(clearItem.isVisible());
        assertEquals(View.GONE, activity.binding.emptyState.getVisibility());
        RecyclerView list = activity.binding.resultList;
        // The adapter count can be ready before the list lays out its rows, so the rows are
        // awaited separately.
        waitFor(() -> list.getChildCount() == 3);
        tap(list.getChildAt(0));
        List items = activity.resultAdapter.items;
        assertOpened(activity, DetailsActivity.class, ((BookItem) items.get(0)).id);
    }
}
