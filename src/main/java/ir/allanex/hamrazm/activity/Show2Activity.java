/*
 * Shows a book's PDF from local storage, together with a music control panel. onCreate inflates
 * the layout and checks every required view, including those nested inside the controls view. It
 * then builds an ActivityBinding whose fields, as used here, are first button, back button,
 * controls layout, ControlsBinding, PDF view and title. It also attaches a back-press callback and
 * NavClickHandlers with codes 0 to 5. The book itself arrives as a sticky BookEvent on EventBus.
 * Because the activity is registered only between onStart and onStop, the event is delivered when
 * the screen starts, and onBookReceived then opens the cached file with PdfLoader at the page last
 * saved for that book.
 */
package ir.allanex.hamrazm.activity;

import support.SourceWrapper;

import callbacks.ResultHandler;

import bindings.ActivityBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.handlers.BackPressHandler;

import pdfviewer.PdfPageView;
import app.ui.handlers.AppCallbacks;

import androidx.activity.result.ActivityResultLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AppCompatActivity;

import handlers.NavClickHandler;
import handlers.SeekHandler;
import handlers.BookEvent;

import helpers.AppHelper;

import net.steamcrafted.materialiconlib.IconType;

import layouts.ControlsBinding;

import pdf.PdfLoader;

import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.AppSettings;
import ir.allanex.hamrazm.utility.ViewBinder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class Show2Activity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public final Show2Activity self = this;

    public BookItem book;
    public MusicItem music;
    /**
     * The flag starts false and is changed only by toggleControls.
     */
    public boolean controlsHidden = false;
    public ActivityBinding binding;

    public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultHandler(10, this)
    );

    /**
     * The visibility is chosen from the flag's value before it is flipped. Starting from false,
     * the first call sets VISIBLE and leaves the flag true. The second call sets GONE and leaves
     * it false.
     */
    public static void toggleControls(Show2Activity self) {

        if (self.controlsHidden) {
            ((RelativeLayout) self.binding.third).setVisibility(View.GONE);

        } else {
            ((RelativeLayout) self.binding.third).setVisibility(View.VISIBLE);
        }

        self.controlsHidden = !self.controlsHidden;
    }

    /**
     * Because the subscription is sticky, a BookEvent posted before register() in onStart is still
     * delivered once registration happens.
     */
    @Subscribe(sticky = true)
    public void onBookReceived(BookEvent event) {
        // consume the sticky event so it is delivered only once
        EventBus.getDefault().removeStickyEvent(event);

        // The book is stored before any check, so it stays set even when no file is found below.
        book = event.book;
        Context context = self;
        int bookId = book.id;
        String pdfUrl = book.pdfUrl;
        File pdfFile = null;

        // A null or blank pdfUrl leaves pdfFile null, which leads to the error toast.
        if (pdfUrl != null && !pdfUrl.trim().isEmpty()) {

            // The file name depends on both the book id and the URL. This method only looks for an
            // existing file under files/pdf and never downloads one.
            String fileName = AppHelper.pdfFileName(bookId, pdfUrl);

            File dir = new File(context.getFilesDir(), "pdf");
            File file= new File(dir, fileName);

            if (file.exists()) {
                pdfFile = file;
            }

        }

        // With no local file, a Persian error toast is shown and the viewer is left empty.
        if (pdfFile == null) {
            AppHelper.toast(self, "ناتوان در یافتن فایل!");
            return;
        }

        SourceWrapper source = new SourceWrapper(11, false);
        source.target = pdfFile;
        // The loader draws into the PdfPageView held in binding.fifth.
        PdfLoader loader = new PdfLoader((PdfPageView) binding.fifth, source);
        // Both listeners are separate AppCallbacks instances built with the same code, 12, and
        // this activity.
        loader.onLoadListener = new AppCallbacks(12, this);
        loader.onPageChangeListener = new AppCallbacks(12, this);
        AppSettings settings = AppHelper.getSettings(self);
        // lastPages is looked up by book id. A missing entry gives null and the viewer opens at
        // page 0; an entry of 7 opens at page 7.
        Integer lastPage = settings.lastPages.get(book.id);
        loader.defaultPage = lastPage != null ? lastPage.intValue() : 0;
        loader.autoSpacing = true;
        loader.pageSnap = true;
        loader.pageFling = true;
        // load() is called only after every option is set, so the start page and the paging flags
        // take effect for the first display.
        loader.load();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558440, null, false);

        // id of the first required view that could not be found
        int missingId = 2131362240;
        ImageButton firstButton = (ImageButton) ViewBinder.findChild(view, 2131362240);
        // The labelled block separates two kinds of failure. A break out of it, after a missing
        // PDF or title view, throws below using the root view's resources. Failures inside the
        // controls view fall through to the throw that uses controlsView's resources.
        lookup: {
            if (firstButton != null) {
                missingId = 2131362260;
                ImageButton backButton = (ImageButton) ViewBinder.findChild(view, 2131362260);
                if (backButton != null) {
                    missingId = 2131363431;
                    RelativeLayout controlsLayout = (RelativeLayout) ViewBinder.findChild(view, 2131363431);
                    if (controlsLayout != null) {
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        missingId = 2131363682;
                        View controlsView = ViewBinder.findChild(view, 2131363682);
                        if (controlsView != null) {
                            // The two control buttons are tracked in missingControlId. Its value
                            // is copied into missingId only when one of those buttons is absent.
                            int missingControlId = 2131362254;
                            ImageButton firstControlButton = (ImageButton) ViewBinder.findChild(controlsView,
                                    2131362254);
                            if (firstControlButton != null) {
                                missingControlId = 2131362257;
                                ImageButton secondControlButton = (ImageButton) ViewBinder.findChild(controlsView,
                                        2131362257);
                                if (secondControlButton != null) {
                                    // If this LinearLayout is absent, missingId still holds the
                                    // controls view's id, and that id is what the exception
                                    // reports.
                                    if ((LinearLayout) ViewBinder.findChild(controlsView, 2131363682) != null) {
                                        RelativeLayout controlsRoot = (RelativeLayout) controlsView;
                                        missingId = 2131364165;
                                        SeekBar seekBar = (SeekBar) ViewBinder.findChild(controlsView, 2131364165);
                                        if (seekBar != null) {
                                            missingId = 2131364284;
                                            TextView controlLabel = (TextView) ViewBinder.findChild(controlsView,
                                                    2131364284);
                                            if (controlLabel != null) {
                                                // ControlsBinding groups the panel's two image
                                                // buttons, its seek bar and its label. In the code
                                                // below these are read back as image, button,
                                                // seekBar and label.
                                                ControlsBinding controls = new ControlsBinding(firstControlButton,
                                                        secondControlButton, seekBar, controlLabel, 9);
                                                missingId = 2131363869;
                                                PdfPageView pdfView = (PdfPageView) ViewBinder.findChild(view, 2131363869);
                                                if (pdfView != null) {
                                                    missingId = 2131364610;
                                                    TextView titleView = (TextView) ViewBinder.findChild(view,
                                                            2131364610);
                                                    if (titleView != null) {
                                                        binding = new ActivityBinding(rootLayout, firstButton,
                                                                backButton, controlsLayout, controls, pdfView,
                                                                titleView, 6);
                                                        setContentView(rootLayout);

                                                        // Because the callback is registered with this
                                                        // activity as its lifecycle owner, it is active only
                                                        // while the activity is at least started and is
                                                        // removed when the activity is destroyed.
                                                        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 3));

                                                        ((TextView) ((ControlsBinding) binding.fourth).label).setText("آهنگی را انتخاب کنید");
                                                        ((ImageButton) binding.second).setImageDrawable(AppUtils.createIcon(self, IconType.ARROW_LEFT, "#333333", 24));

                                                        ((ImageButton) binding.second).setOnClickListener(new NavClickHandler(this, 0));
                                                        ((ImageButton) ((ControlsBinding) binding.fourth).image).setImageDrawable(getDrawable(2131230997));
                                                        ((ImageButton) ((ControlsBinding) binding.fourth).button).setImageDrawable(AppUtils.createIcon(self, IconType.MENU, "#333333", 24));

                                                        ((ImageButton) ((ControlsBinding) binding.fourth).button).setOnClickListener(new NavClickHandler(this, 1));

                                                        ((ImageButton) ((ControlsBinding) binding.fourth).image).setOnClickListener(new NavClickHandler(this, 5));

                                                        ((SeekBar) ((ControlsBinding) binding.fourth).seekBar).setOnSeekBarChangeListener(new SeekHandler());

                                                        ((RelativeLayout) binding.third).setOnClickListener(new NavClickHandler(this, 2));

                                                        ((ImageButton) binding.first).setOnClickListener(new NavClickHandler(this, 3));

                                                        ((TextView) binding.sixth).setOnClickListener(new NavClickHandler(this, 4));
                                                        return;
                                                    }
                                                }
                                                break lookup;
                                            }
                                        }
                                    }
                                } else {
                                    missingId = missingControlId;
                                }
                            } else {
                                missingId = missingControlId;
                            }
                            String resourceName = controlsView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registering here rather than in onCreate means events are received only while the
        // activity is started. Since onBookReceived removes the sticky event, a later restart does
        // not load the book again.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }
}
