/*
 * Shows one book's cover, title, description, category and author, plus an action button that
 * downloads the PDF or opens it. The book is not passed in the intent. It arrives as a sticky
 * EventBus BookItemHolder, delivered after onStart registers this activity, and delivery stops in
 * onStop. After filling the views, onDetailsReceived looks for the PDF in the app's private "pdf"
 * folder, and updateDownloadButton switches the button between its download state and its show
 * state.
 */
package ir.allanex.hamrazm.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import databinding.DetailsBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.handlers.BookItemHolder;
import app.ui.handlers.DetailsClickListener;

import helpers.UiHelper;

import holders.ViewTriple;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.ViewBinder;

import java.io.File;

public class DetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Alias of DEFAULT_STATE with the same value.
     */
    public static final int INITIAL = DEFAULT_STATE;
    public final DetailsActivity self = this;
    public DetailsBinding binding;
    /**
     * Set from each received event; may be null, in which case the views are left unchanged.
     */
    public BookItem book;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout bindedView =
            (LinearLayout) this.getLayoutInflater().inflate(2131558432, null, false);
        int bindingId;

        // bindingId is set before each lookup, so when one returns null the exception names that
        // view's resource.
        checkViews:
        {
            bindingId = 2131362171;
            // Only checked for presence; this view is not stored in the binding.
            if(ViewBinder.findView(bindedView, 2131362171) != null) {
                bindingId = 2131362172;
                final View coverImageView = ViewBinder.findView(bindedView, 2131362172);
                if(coverImageView != null) {
                    bindingId = 2131362243;
                    final View downloadView = ViewBinder.findView(bindedView, 2131362243);
                    if(downloadView != null) {
                        bindingId = 2131363886;
                        final View loadingView = ViewBinder.findView(bindedView, 2131363886);
                        if(loadingView != null) {
                            bindingId = 2131364529;
                            final View toolbarView = ViewBinder.findView(bindedView, 2131364529);
                            if(toolbarView != null) {
                                final ViewTriple toolbarBinding = ViewTriple.bind(toolbarView);
                                bindingId = 2131364600;
                                final View authorView = ViewBinder.findView(bindedView, 2131364600);
                                if(authorView != null) {
                                    bindingId = 2131364601;
                                    final View categoryView = ViewBinder.findView(bindedView, 2131364601);
                                    if(categoryView != null) {
                                        bindingId = 2131364602;
                                        final View contentView = ViewBinder.findView(bindedView, 2131364602);
                                        if(contentView != null) {
                                            bindingId = 2131364604;
                                            final View titleView = ViewBinder.findView(bindedView, 2131364604);
                                            if(titleView != null) {
                                                // The DetailsBinding fields used later (toolbar,
                                                // actionButton, progress, cover, category, title,
                                                // description, author) come from these arguments.
                                                this.binding = new DetailsBinding(
                                                    (LinearLayout) bindedView,
                                                    (ImageView) coverImageView,
                                                    (AppCompatButton) downloadView,
                                                    (ProgressBar) loadingView,
                                                    toolbarBinding,
                                                    (TextView) authorView,
                                                    (TextView) categoryView,
                                                    (TextView) contentView,
                                                    (TextView) titleView
                                                );
                                                break checkViews;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            final String resourceName = bindedView.getResources().getResourceName(bindingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.setContentView(bindedView);

        // Moves the activity title into the toolbar's TextView; any failure is ignored.
        try {
            this.setSupportActionBar((Toolbar) this.binding.toolbar.second);
            ((TextView) this.binding.toolbar.third).setText(this.getTitle());
            this.setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch(final Exception exception) {
        }

        UiHelper.applyStyle(this.self, this.getWindow().getDecorView());

        // Repeats the up-arrow flags outside the try block above.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if(id == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The old listener is cleared first, so each call leaves exactly one of the two handlers
     * attached. A null or nonexistent file selects the download state: progress bar visible,
     * download label, the first tint and DetailsClickListener variant 0. An existing file hides
     * the progress bar and sets the show label, the second tint and variant 1.
     */
    public final void updateDownloadButton(final File file) {
        ((AppCompatButton) this.binding.actionButton).setOnClickListener(null);

        // Both null and a file that is not on disk count as not downloaded.
        if(
            file == null ||
            !file.exists()
        ) {
            ((ProgressBar) this.binding.progress).setVisibility(View.VISIBLE);
            ((AppCompatButton) this.binding.actionButton).setText("دانلود");
            ((AppCompatButton) this.binding.actionButton).setBackgroundTintList(
                ColorStateList.valueOf(
                    this.self.getColor(2131099700)
                )
            );
            ((AppCompatButton) this.binding.actionButton).setOnClickListener(
                new DetailsClickListener(this, 0)
            );
        } else {
            ((ProgressBar) this.binding.progress).setVisibility(View.GONE);
            ((AppCompatButton) this.binding.actionButton).setText("نمایش");
            ((AppCompatButton) this.binding.actionButton).setBackgroundTintList(
                ColorStateList.valueOf(
                    this.self.getColor(2131099701)
                )
            );
            ((AppCompatButton) this.binding.actionButton).setOnClickListener(
                new DetailsClickListener(this, 1)
            );
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registering in onStart delivers any sticky BookItemHolder already posted, so the details
        // appear even if they were posted before this screen opened.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Unregistering in onStop pairs with onStart, so events are not delivered while the
        // activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last posted holder reaches this method right after registration. A later post
     * while the screen is started replaces the shown book.
     */
    @Subscribe(sticky = true)
    public void onDetailsReceived(final BookItemHolder holder) {
        this.book = holder.book;
        // A holder without a book leaves the views as they were, but the book field is now null.
        if(this.book == null) { return; }

        // Loads the cover from its URL into the cover view.
        ImageLoader.getInstance().displayImage(this.book.coverImageUrl, this.binding.cover);
        // Without a category, the label is hidden instead of showing empty text.
        if(this.book.category != null) {
            ((TextView) this.binding.category).setVisibility(View.VISIBLE);
            ((TextView) this.binding.category).setText(
                AppUtils.localize(this.book.category.title)
            );
        } else {
            ((TextView) this.binding.category).setVisibility(View.GONE);
        }
        ((TextView) this.binding.title).setText(
            AppUtils.localize(this.book.title)
        );
        ((TextView) this.binding.description).setText(
            AppUtils.localize(this.book.description)
        );
        // An author that is null or only whitespace hides the label, so a value such as "  " shows
        // nothing.
        if(
            this.book.author == null ||
            this.book.author.trim().isEmpty()
        ) {
            ((TextView) this.binding.author).setVisibility(View.GONE);
        } else {
            ((TextView) this.binding.author).setVisibility(View.VISIBLE);
            ((TextView) this.binding.author).setText(
                AppUtils.localize(this.book.author)
            );
        }

        // The file name comes from the book's id and PDF URL; the file lives at
        // filesDir/pdf/<name>.
        final String pdfName = UiHelper.getPdfFileName(this.book.id, this.book.pdfUrl);
        final File file;
        final File pdfDir = new File(this.self.getFilesDir(), "pdf");
        file = new File(pdfDir, pdfName);

        // A missing file is passed as null, which selects the download state in
        // updateDownloadButton.
        this.updateDownloadButton(!file.exists() ? null : file);
    }

}
