/*
 * Drives the ticket list screen and the file sending screen under Robolectric against a stub
 * server that is started once for the class, then checks what the screens show and what the server
 * receives. Each test builds its activity, acts on views or dialogs, and then pumps the main
 * looper with idle or waitUntil so that network answers and posted work land before it asserts.
 * The private helpers find rows by title, tap rows with synthetic touch events, fetch the newest
 * dialog, and fill or read its fields. The server is shared by all tests, so upload counts are
 * compared against a value taken before acting rather than against fixed numbers.
 */
package ir.allanex.hamrazm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;
import app.adapter.ContactViewHolder;

import helpers.UiHelper;

import ir.allanex.hamrazm.activity.ContactUsActivity;
import ir.allanex.hamrazm.activity.SendByUserActivity;
import ir.allanex.hamrazm.rest.model.Contact;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 (contact us tickets) and 17 (send by user) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * Set once in startServer and shared by every test, so its uploads list grows across tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so the same server outlives each activity built in the class.
        server = TestServer.start();
    }

    @Test
    public void listsAddsOpensAndDeletesTickets() {
        // Seeds the ticket store with id "1" before the activity is built; the wait then needs
        // both a non-null tickets list and an adapter showing exactly one row, after which that
        // row must carry the server's sample title.
        UiHelper.getTicketStore(RuntimeEnvironment.getApplication()).add("1");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        waitUntil(() -> activity.tickets != null && listShows(activity, 1));
        assertEquals("پرسش نمونه", title(activity, 0));

        // add: the form's answer id is kept and the new ticket is listed
        activity.findViewById(R.id.fab_add).performClick();
        // latestDialog idles 100 ms first, so the form opened by the add button is already showing
        // when it is fetched.
        AlertDialog form = latestDialog();
        type(form, R.id.contact_input_name, "نام");
        type(form, R.id.contact_input_title, "تیکت تازه");
        type(form, R.id.contact_input_content, "متن تازه");
        click(form, DialogInterface.BUTTON_POSITIVE);
        // The wait checks two things: the new title is in tickets, and the adapter count matches
        // tickets.size(). Tickets can change before the list is redrawn, so checking only the
        // title could pass too early.
        waitUntil(() -> position(activity, "تیکت تازه") >= 0 && listShows(activity, activity.tickets.size()));
        List<String> kept = UiHelper.getTicketStore(activity).ticketIds;
        // The store now holds the seeded "1" and the id returned for the new ticket, appended
        // second; that second id must be the one on the new row.
        assertEquals(2, kept.size());
        assertEquals(kept.get(1), ((Contact) activity.tickets.get(position(activity, "تیکت تازه"))).getTicketId());

        // open with its answer
        tap(activity, position(activity, "پرسش نمونه"));
        AlertDialog answered = latestDialog();
        // The sample ticket has an answer, so the dialog shows its text, and the positive button
        // only closes it.
        assertEquals("متن پاسخ.", text(answered, R.id.contact_dialog_answer));
        click(answered, DialogInterface.BUTTON_POSITIVE);
        assertFalse(answered.isShowing());

        // open the new one: no answer yet; delete it
        tap(activity, position(activity, "تیکت تازه"));
        AlertDialog waiting = latestDialog();
        // A ticket with no answer shows the fixed waiting message instead of an answer.
        assertEquals("هنوز پاسخی داده نشده است.", text(waiting, R.id.contact_dialog_answer));
        // The negative button of this dialog deletes the ticket; the wait uses position's -1 to
        // see that the row is gone.
        click(waiting, DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> position(activity, "تیکت تازه") < 0 && listShows(activity, activity.tickets.size()));
        // With the new ticket removed, the seeded one is back at index 0, and layout_root is
        // hidden again once the list is settled.
        assertEquals(0, position(activity, "پرسش نمونه"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_root).getVisibility());
    }

    @Test
    public void showsTheEmptyTextWhenNoTicketIsListed() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Nothing is added to the ticket store here, so the list is expected to settle at zero
        // rows with the empty text visible.
        waitUntil(() -> activity.tickets != null && listShows(activity, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void ticketRowsShowEachStatus() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tickets_list);
        // Builds a standalone adapter and sets its fields directly, so each status can be bound
        // without the server or the activity's own list.
        ContactAdapter adapter = new ContactAdapter();
        adapter.activity = activity;
        adapter.inflater = activity.getLayoutInflater();
        List<Contact> items = new ArrayList<>();
        // Statuses 0, 1 and 2 and an out-of-range 7. Row i must show texts[i] and icons[i], so 7
        // must fall through to the unknown text and icon.
        int[] statuses = {0, 1, 2, 7};
        for (int status : statuses) {
            Contact contact = new Contact();
            contact.status = status;
            items.add(contact);
        }
        adapter.items = items;
        String[] texts = {"منتظر بررسی...", "پاسخ داده شده", "بررسی شده", "وضعیت نامشخص!"};
        int[] icons = {R.drawable.ic_clock, R.drawable.ic_open_answer, R.drawable.ic_open_checked,
                R.drawable.ic_unknown};
        for (int i = 0; i < statuses.length; i++) {
            // A fresh holder for each status, created with the real list as parent, so no bind
            // sees state left by an earlier one.
            ContactViewHolder holder = (ContactViewHolder) adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(texts[i], holder.statusView.getText().toString());
            // The shadow of the image's drawable reports the resource it was loaded from, which is
            // compared with the expected icon id.
            assertEquals(icons[i], shadowOf(holder.statusIcon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sendsThePickedFileWithItsFields() throws Exception {
        SendByUserActivity activity = Robolectric.buildActivity(SendByUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_name)).setText("علی");
        ((EditText) activity.findViewById(R.id.input_title)).setText("شعر");
        ((EditText) activity.findViewById(R.id.input_description)).setText("شرح");
        // A temp file with a short UTF-8 text is the picked content; the uploaded bytes are
        // decoded with the same charset to compare them.
        File file = File.createTempFile("poem", ".txt");
        Files.write(file.toPath(), "بیت".getBytes(StandardCharsets.UTF_8));

        activity.findViewById(R.id.btn_pick).performClick();
        // The pick button must start a GET_CONTENT request for a result; receiveResult hands back
        // the file's Uri as that request's answer, so the label should then show the file name.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getName(), ((TextView) activity.findViewById(R.id.text_file)).getText().toString());

        // Taken before sending because uploads is shared, so this test's upload is the one at
        // index before.
        int before = server.uploads.size();
        activity.findViewById(R.id.btn_send).performClick();
        // waitUntil rather than a fixed idle, because the upload goes over the network to the stub
        // server and the toast appears only after the answer.
        waitUntil(() -> "فایل شما ارسال شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, server.uploads.size());
        StubServer.Upload upload = server.uploads.get(before);
        assertEquals("علی", upload.fields.get("name"));
        assertEquals("شعر", upload.fields.get("title"));
        assertEquals("شرح", upload.fields.get("description"));
        assertEquals(file.getName(), upload.fileName);
        assertEquals("بیت", new String(upload.file, StandardCharsets.UTF_8));
    }

    @Test
    public void sendWithoutAFileSendsNothing() throws Exception {
        SendByUserActivity activity = Robolectric.buildActivity(SendByUserActivity.class).setup().get();
        int before = server.uploads.size();
        activity.findViewById(R.id.btn_send).performClick();
        // No network answer is expected here, so a fixed 300 ms idle is enough before checking the
        // toast and that the count is unchanged.
        idle(300);
        assertEquals("ابتدا یک فایل انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.uploads.size());
    }

    /**
     * True only when an adapter is set, it has count rows, and layout_root is GONE. Requiring all
     * three keeps a wait from passing on an adapter that is still empty or while that layout is
     * still showing.
     */
    private static boolean listShows(ContactUsActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.tickets_list);
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && activity.findViewById(R.id.layout_root).getVisibility() == View.GONE;
    }

    private static String title(ContactUsActivity activity, int position) {
        return ((Contact) activity.tickets.get(position)).getTitle();
    }

    /**
     * Linear search of tickets by title that returns -1 when no ticket matches; the delete step
     * relies on that -1.
     */
    private static int position(ContactUsActivity activity, String title) {
        for (int i = 0; i < activity.tickets.size(); i++) {
            if (title.equals(title(activity, i))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a row as a finger does, through the list's touch listener. */
    private static void tap(ContactUsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.tickets_list);
        // Idling first lets the list lay out its rows. findViewByPosition returns null for a row
        // that is not laid out, hence the assert. DOWN and UP at the row's centre 50 ms apart read
        // as a tap, and the final idle lets the opened dialog show.
        idle(100);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    private static AlertDialog latestDialog() {
        idle(100);
        // The latest dialog must be showing, or the cast and later button clicks would act on a
        // closed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        // The idle after the click runs whatever the button posted to the main looper, such as
        // dismissing the dialog or starting a request.
        dialog.getButton(which).performClick();
        idle(100);
    }

    private static void idle(long millis) {
        // Advances the looper in 50 ms steps, so idle(300) runs six steps. A value that is not a
        // multiple of 50 rounds up: 120 runs three steps, or 150 ms.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper while the stub server answers. */
    private static void waitUntil(BooleanSupplier condition) {
        // Each round advances 50 ms of looper time and sleeps 50 ms of real time, for up to about
        // 10 s of wall time. The stub server answers on other threads in real time, while its
        // callbacks run only when the looper is pumped. An interrupt becomes a test failure, and
        // the final assert fails if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
