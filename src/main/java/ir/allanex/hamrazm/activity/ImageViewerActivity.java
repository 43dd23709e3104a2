/*
 * Shows pictures full screen in a zoomable view, with info, previous and next buttons over a
 * translucent toolbar. The starting picture comes from the "item" extra as JSON and is shown at
 * once. The full list is kept in a static field shared by all instances: if it is already filled
 * it is reused, otherwise it is fetched and handed to setPictures by the callback. setPictures
 * then finds the starting picture's position in the list and stores it in currentIndex, which the
 * navigation buttons work from.
 */
package ir.allanex.hamrazm.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import api.ApiService;

import app.ui.handlers.AppCallbacks;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.ImageViewerClickListener;

import helpers.UiHelper;

import net.steamcrafted.materialiconlib.IconType;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.InfoSheet;
import ir.allanex.hamrazm.utility.ViewBinder;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.LinkedList;
import java.util.List;

import views.ViewSlots;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

public class ImageViewerActivity extends AppCompatActivity {
    /**
     * Static, so a list loaded once is kept across later openings of this screen and is not
     * fetched again.
     */
    public static List pictures;
    public final ImageViewerActivity self = this;
    public ViewSlots binding;
    /**
     * Rebuilt by each showPicture call from the current picture's title and description.
     */
    public InfoSheet infoSheet;
    public PictureItem currentPicture;
    /**
     * Starts at 0 and changes only when setPictures finds a picture with the current id.
     */
    public int currentIndex;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final RelativeLayout bindedView =
            (RelativeLayout) this.getLayoutInflater().inflate(2131558433, null, false);
        int bindingId;

        // bindingId records the lookup in progress, so a null result throws with that view's
        // resource name.
        checkViews:
        {
            bindingId = 2131362250;
            final View infoView = ViewBinder.findView(bindedView, 2131362250);
            if(infoView != null) {
                bindingId = 2131362255;
                final View nextView = ViewBinder.findView(bindedView, 2131362255);
                if(nextView != null) {
                    bindingId = 2131362259;
                    final View previousView = ViewBinder.findView(bindedView, 2131362259);
                    if(previousView != null) {
                        bindingId = 2131363311;
                        final View sliderView = ViewBinder.findView(bindedView, 2131363311);
                        if(sliderView != null) {
                            bindingId = 2131364529;
                            final View toolbarView = ViewBinder.findView(bindedView, 2131364529);
                            if(toolbarView != null) {
                                this.binding = new ViewSlots(
                                    bindedView,
                                    (AppCompatImageButton)infoView,
                                    (AppCompatImageButton)nextView,
                                    (AppCompatImageButton)previousView,
                                    (ImageViewTouch)sliderView,
                                    (Toolbar)toolbarView,
                                    3
                                );
                                break checkViews;
                            }
                        }
                    }
                }
            }

            final String resourceName = bindedView.getResources().getResourceName(bindingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Window features must be requested before content is set, which is why this comes before
        // setContentView. If the request throws, it is ignored and the screen continues without
        // the overlay feature.
        try {
            this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } catch(final Exception exception) {
        }
        // Full-screen mode hides the status bar while the viewer is open.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView((RelativeLayout) this.binding.third);

        this.setSupportActionBar((Toolbar) this.binding.seventh);

        // A translucent black background lets the picture show through the action bar.
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("");

        UiHelper.applyStyle(self, this.getWindow().getDecorView());

        // Starts as an empty item, so showPicture always has an object even when no "item" extra
        // is given.
        this.currentPicture = new PictureItem();

        final Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey("item")) {
                this.currentPicture.fromJson(bundle.getString("item"));
            }
        }

        ((AppCompatImageButton) this.binding.fifth).
            setImageDrawable(AppUtils.createIcon(self, IconType.INFORMATION_OUTLINE, "#ffffff", 48));
        ((AppCompatImageButton) this.binding.fifth).
            setOnClickListener(new ImageViewerClickListener(this, 0));

        ((AppCompatImageButton) this.binding.fourth).
            setImageDrawable(AppUtils.createIcon(self, IconType.CHEVRON_LEFT, "#ffffff", 48));
        ((AppCompatImageButton) this.binding.fourth).
            setOnClickListener(new ImageViewerClickListener(this, 1));

        ((AppCompatImageButton) this.binding.second).
            setImageDrawable(AppUtils.createIcon(self, IconType.CHEVRON_RIGHT, "#ffffff", 48));
        ((AppCompatImageButton) this.binding.second).
            setOnClickListener(new ImageViewerClickListener(this, 2));

        ((ImageViewTouch) this.binding.sixth).setDisplayType(DisplayType.FIT_TO_SCREEN);
        // Shows the starting picture right away, before the full list is available.
        this.showPicture(this.currentPicture);

        // Fetches the list only when the static cache is empty; AppCallbacks with index 10 gets
        // this activity to deliver the result.
        if(pictures == null) {
            final ApiService rest = App.instance.service;
            rest.getPictures().enqueue(new AppCallbacks(10, this));
        } else {
            this.setPictures(pictures);
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home finishes the activity but still falls through to the default handling, whose result is
     * returned.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if(id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the current picture, loads its image into the zoom view and swaps in a new
     * InfoSheet for it.
     */
    public final void showPicture(final PictureItem picture) {
        this.currentPicture = picture;

        ImageLoader.getInstance().displayImage(this.currentPicture.imageUrl, (ImageViewTouch) this.binding.sixth);
        final String title = this.currentPicture.title;
        final String description = this.currentPicture.description;
        final InfoSheet sheet = new InfoSheet();
        sheet.title = title;
        sheet.description = description;
        this.infoSheet = sheet;
    }

    /**
     * The list is stored in the static field, so later instances reuse it. The position is found
     * by matching ids; for ids [4, 7, 9] and a current id of 7, currentIndex becomes 1.
     */
    public final void setPictures(final List items) {
        // store the pictures
        if(items == null) {
            // A null list becomes an empty one, so the search loop below does not run and
            // currentIndex keeps its previous value.
            pictures = new LinkedList();
        } else {
            pictures = items;
        }

        // calculate the current index
        final PictureItem oldItem = this.currentPicture;
        // Stops at the first match; if no id matches, currentIndex keeps its previous value.
        for(int i = 0; i < pictures.size(); i++) {
            final PictureItem pictureItem = (PictureItem) pictures.get(i);
            if(pictureItem.id == oldItem.id) {
                this.currentIndex = i;
                break;
            }
        }
    }
}
