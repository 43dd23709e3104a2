/*
 * Builds the home screen. onCreate inflates the layout, resolves every required child view into an
 * ActivityMainBinding, and then wires click listeners, RecyclerView layout managers, item-touch
 * listeners, scroll animations and the version label. Each handler is a MainClickListener or
 * MainListener that receives this activity plus an integer mode. Data arrives asynchronously:
 * loadContent requests the home payload, and getConfig requests configuration, each answered by a
 * MainListener. The activity stays registered on the default EventBus from onCreate to onDestroy,
 * so onPlayMusic receives PlayMusicEvent posts during that span.
 */
package ir.allanex.hamrazm.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.Manifest;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.MainClickListener;
import app.ui.handlers.MainListener;
import app.ui.handlers.NotificationPermissionCallback;
import app.dispatch.DispatchRunnable;
import handlers.PlayMusicEvent;
import app.ui.handlers.ScrollAnimationListener;

import adapter.GridItemAdapter;
import app.adapter.HomeAdapter;
import app.adapter.MusicCategoryAdapter;

import api.ApiService;

import databinding.ActivityMainBinding;

import helper.IconHelper;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.player.MusicService;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.ViewBindingUtils;


import net.steamcrafted.materialiconlib.IconType;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class MainActivity extends AppCompatActivity {

    // =========================================================================
    // Fields
    // =========================================================================

    public final MainActivity activity = this;
    /**
     * Holds every view resolved in onCreate. It is assigned only after all required ids are found,
     * so code that runs after setContentView can dereference its views without null checks.
     */
    public ActivityMainBinding binding;
    /**
     * None of the four adapter fields below is assigned anywhere in this class, so each stays null
     * until another object sets it.
     */
    public HomeAdapter firstAdapter;
    public HomeAdapter secondAdapter;
    public GridItemAdapter thirdAdapter;
    public GridItemAdapter fourthAdapter;
    public MusicCategoryAdapter musicCategoryAdapter;
    public IconHelper iconHelper;

    public static final int DEFAULT_FLAG = 0;

    // =========================================================================
    // Scroll Listeners
    // =========================================================================

    public static void attachScrollListener(RecyclerView rv) {
        // A null observer makes the method return with nothing attached to the list.
        ViewTreeObserver vto = rv.getViewTreeObserver();
        if (vto == null) return;

        // Mode 1 is the listener mode shared by all four grids; the vertical song list in onCreate
        // uses mode 0 instead.
        ScrollAnimationListener listener = new ScrollAnimationListener(rv, 1);
        vto.addOnScrollChangedListener(listener);

        // The same listener is wrapped in a runnable and posted to the view's message queue, so
        // that work runs later on the UI thread rather than during the current call.
        rv.post(new DispatchRunnable(9, listener));
    }

    // =========================================================================
    // Activity Lifecycle
    // =========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated without a parent and is attached afterwards through setContentView.
        View root = getLayoutInflater().inflate(2131558434, null, false);

        // Required views are checked in layout order; the first missing id is reported below
        int missingId;
        // Before each lookup, missingId is set to the id being searched, so a break leaves it
        // naming the first absent view, and reaching the end resets it to 0, which no resource id
        // uses. For example, if the first four buttons exist but the fifth does not, the block
        // breaks with missingId holding the fifth button's id, and nothing after it is looked up.
        lookup:
        {
            missingId = 2131362245;
            AppCompatButton firstButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (firstButton == null) break lookup;
            missingId = 2131362246;
            AppCompatButton secondButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (secondButton == null) break lookup;
            missingId = 2131362247;
            AppCompatButton thirdButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (thirdButton == null) break lookup;
            missingId = 2131362248;
            AppCompatButton fourthButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (fourthButton == null) break lookup;
            missingId = 2131362249;
            AppCompatButton fifthButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (fifthButton == null) break lookup;
            missingId = 2131362256;
            AppCompatButton sixthButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (sixthButton == null) break lookup;
            missingId = 2131362258;
            AppCompatButton seventhButton = (AppCompatButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (seventhButton == null) break lookup;
            missingId = 2131362367;
            LinearLayout firstLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (firstLayout == null) break lookup;
            missingId = 2131362644;
            CardView cardView = (CardView) ViewBindingUtils.findChildViewById(root, missingId);
            if (cardView == null) break lookup;
            missingId = 2131362894;
            FloatingActionButton fabInfo = (FloatingActionButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (fabInfo == null) break lookup;
            missingId = 2131362895;
            FloatingActionButton fabAccounts = (FloatingActionButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (fabAccounts == null) break lookup;
            missingId = 2131362896;
            FloatingActionMenu fabMenu = (FloatingActionMenu) ViewBindingUtils.findChildViewById(root, missingId);
            if (fabMenu == null) break lookup;
            missingId = 2131362897;
            FloatingActionButton fabSend = (FloatingActionButton) ViewBindingUtils.findChildViewById(root, missingId);
            if (fabSend == null) break lookup;
            missingId = 2131363304;
            // This view, like the TextViews checked at the other unstored lookups, must exist but
            // is not passed to the binding.
            if ((MaterialIconView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131363310;
            LinearLayout secondLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (secondLayout == null) break lookup;
            missingId = 2131363334;
            ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(root, missingId);
            if (imageView == null) break lookup;
            missingId = 2131363430;
            LinearLayout loadingLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (loadingLayout == null) break lookup;
            missingId = 2131363432;
            LinearLayout contentLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (contentLayout == null) break lookup;
            // The root is cast instead of being searched, so a root of any other type throws
            // ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) root;
            missingId = 2131364107;
            RecyclerView firstGridList = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (firstGridList == null) break lookup;
            missingId = 2131364108;
            RecyclerView secondGridList = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (secondGridList == null) break lookup;
            missingId = 2131364104;
            RecyclerView horizontalList = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (horizontalList == null) break lookup;
            missingId = 2131364109;
            RecyclerView verticalList = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (verticalList == null) break lookup;
            missingId = 2131364110;
            RecyclerView thirdGridList = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (thirdGridList == null) break lookup;
            missingId = 2131364111;
            RecyclerView fourthGridList = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (fourthGridList == null) break lookup;
            missingId = 2131364141;
            LinearLayout thirdLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (thirdLayout == null) break lookup;
            missingId = 2131364269;
            ImageSlider imageSlider = (ImageSlider) ViewBindingUtils.findChildViewById(root, missingId);
            if (imageSlider == null) break lookup;
            missingId = 2131364597;
            if ((TextView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131364598;
            TextView versionText = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (versionText == null) break lookup;
            missingId = 2131364599;
            TextView firstLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (firstLabel == null) break lookup;
            missingId = 2131364606;
            TextView secondLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (secondLabel == null) break lookup;
            missingId = 2131364617;
            TextView thirdLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (thirdLabel == null) break lookup;
            missingId = 2131364618;
            TextView fourthLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (fourthLabel == null) break lookup;
            missingId = 2131364619;
            TextView fifthLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (fifthLabel == null) break lookup;
            missingId = 2131364620;
            TextView sixthLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (sixthLabel == null) break lookup;
            missingId = 2131364621;
            TextView seventhLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (seventhLabel == null) break lookup;
            missingId = 2131364622;
            TextView eighthLabel = (TextView) ViewBindingUtils.findChildViewById(root, missingId);
            if (eighthLabel == null) break lookup;
            missingId = 2131364633;
            if ((TextView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;

            // The binding is built only when every lookup has succeeded; missingId is cleared
            // right after so the check below passes.
            this.binding = new ActivityMainBinding(rootLayout, firstButton, secondButton, thirdButton,
                    fourthButton, fifthButton, sixthButton, seventhButton,
                    firstLayout, cardView, fabInfo, fabAccounts, fabMenu,
                    fabSend, secondLayout, imageView, loadingLayout,
                    contentLayout, firstGridList, secondGridList, horizontalList, verticalList,
                    thirdGridList, fourthGridList, thirdLayout, imageSlider, versionText,
                    firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel,
                    sixthLabel, seventhLabel, eighthLabel);
            missingId = 0;
        }
        if (missingId != 0) {
            // getResourceName turns the id into its full resource name for the message. Throwing
            // here stops onCreate before setContentView, so a half-bound layout is never shown.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(root);

        // Styling runs after setContentView, so the decor view already contains the inflated
        // layout.
        helpers.UiHelper.applyStyle(this.activity, this.getWindow().getDecorView());

        // This is paired with unregister in onDestroy. Without it onPlayMusic never receives
        // events, and without the unregister the bus would keep referencing the destroyed
        // activity.
        EventBus.getDefault().register(this);

        // registerForActivityResult must be called before the activity reaches STARTED, so it is
        // done here even on devices where the launch below is skipped.
        ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback(this));
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are never
        // prompted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }

        // ── FAB Setup ────────────────────────────────────────────────────────────
        this.binding.fabMenu.setIconAnimated(false);
        // Tapping outside the open FAB menu closes it.
        this.binding.fabMenu.setClosedOnTouchOutside(true);

        ImageView fabMenuIcon = this.binding.fabMenu.getMenuIconView();
        // Every FAB icon is a white, size-24 drawable built by AppUtils from the icon library's
        // IconType.
        fabMenuIcon.setImageDrawable(AppUtils.getIconDrawable(this.activity, IconType.MENU, "#FFFFFF", 24));

        this.binding.fabInfo.setImageDrawable(
                AppUtils.getIconDrawable(this.activity, IconType.INFORMATION, "#FFFFFF", 24));
        this.binding.fabAccounts.setImageDrawable(
                AppUtils.getIconDrawable(this.activity, IconType.ACCOUNT_MULTIPLE, "#FFFFFF", 24));
        this.binding.fabSend.setImageDrawable(
                AppUtils.getIconDrawable(this.activity, IconType.SEND, "#FFFFFF", 24));

        // Each MainClickListener gets this activity and a mode number; across the FABs, buttons
        // and layouts in onCreate, every mode from 0 to 10 is used exactly once.
        this.binding.fabInfo.setOnClickListener(new MainClickListener(this, 5));
        this.binding.fabAccounts.setOnClickListener(new MainClickListener(this, 6));
        this.binding.fabSend.setOnClickListener(new MainClickListener(this, 7));
        this.binding.secondButton.setOnClickListener(new MainClickListener(this, 8));
        this.binding.firstButton.setOnClickListener(new MainClickListener(this, 9));

        // ── Recycler Setup ───────────────────────────────────────────────────────
        this.binding.secondGridList.setLayoutManager(new GridLayoutManager(this.activity, AppUtils.getGridSpanCount(this.activity)));
        // Item taps go through RecyclerItemClickListener into a MainListener whose mode tells the
        // lists apart. The grids and the horizontal list use modes 4, 5, 6, 0 and 1, while modes 2
        // and 3 are given to the network callbacks.
        this.binding.secondGridList.addOnItemTouchListener(
                new RecyclerItemClickListener(this.activity, new MainListener(this, 4)));

        this.binding.firstGridList.setLayoutManager(new GridLayoutManager(this.activity, AppUtils.getGridSpanCount(this.activity)));
        this.binding.firstGridList.addOnItemTouchListener(
                new RecyclerItemClickListener(this.activity, new MainListener(this, 5)));

        this.binding.thirdGridList.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.binding.thirdGridList.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, new MainListener(this, 6)));

        this.binding.fourthButton.setOnClickListener(new MainClickListener(this, 10));
        this.binding.fourthGridList.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.binding.fourthGridList.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, new MainListener(this, 0)));

        this.binding.fifthButton.setOnClickListener(new MainClickListener(this, 0));
        // The list is horizontal and not reversed, so the first item sits at the start edge.
        this.binding.horizontalList.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
        this.binding.horizontalList.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, new MainListener(this, 1)));

        this.binding.verticalList.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
        this.binding.verticalList.addOnItemTouchListener(
                new RecyclerItemClickListener(this.activity, position -> { }));

        // ── Click Listeners ──────────────────────────────────────────────────────
        this.binding.thirdButton.setOnClickListener(new MainClickListener(this, 1));
        this.binding.sixthButton.setOnClickListener(new MainClickListener(this, 2));
        this.binding.thirdLayout.setOnClickListener(new MainClickListener(this, 3));
        this.binding.firstLayout.setOnClickListener(new MainClickListener(this, 4));

        // ── Version TextView ─────────────────────────────────────────────────────
        try {
            // Flag 0 requests the basic PackageInfo. Any exception here, including a failed
            // package lookup, is swallowed and leaves the label showing its layout text.
            PackageInfo pInfo = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            // The label shows "v" followed by the versionName as formatted by AppUtils.
            this.binding.versionText.setText(
                    "v" + AppUtils.formatVersion(pInfo.versionName));
        } catch (Exception ignored) {}

        // ── Attach Scroll Animations ─────────────────────────────────────────────
        attachScrollListener(this.binding.secondGridList);
        attachScrollListener(this.binding.firstGridList);
        attachScrollListener(this.binding.thirdGridList);
        attachScrollListener(this.binding.fourthGridList);

        // The vertical list uses the other listener mode
        RecyclerView rvSongs = this.binding.verticalList;
        // This repeats attachScrollListener inline, with listener mode 0 and runnable code 8 in
        // place of 1 and 9.
        ViewTreeObserver vtoSongs = rvSongs.getViewTreeObserver();
        if (vtoSongs != null) {
            ScrollAnimationListener songsListener =
                    new ScrollAnimationListener(rvSongs, 0);
            vtoSongs.addOnScrollChangedListener(songsListener);
            rvSongs.post(new DispatchRunnable(8, songsListener));
        }

        // ── Load Data ────────────────────────────────────────────────────────────
        this.loadContent();

        // ── Rest Callback ────────────────────────────────────────────────────────
        App.instance.apiService.getConfig().enqueue(new MainListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the bus stops delivering to this instance
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPlayMusic(PlayMusicEvent event) {
        // Every PlayMusicEvent, whatever its payload, sends MusicService an intent with action
        // "ACTION_STOP". ContextCompat.startForegroundService falls back to startService below API
        // 26.
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("ACTION_STOP");
        androidx.core.content.ContextCompat.startForegroundService(this, intent);
    }

    // =========================================================================
    // Data Loading
    // =========================================================================

    public final void loadContent() {
        // The loading view is shown and the content hidden before the request is made. A
        // MainListener in mode 3 receives the home response, so each call re-enters the loading
        // state and issues a fresh request.
        this.binding.loadingLayout.setVisibility(View.VISIBLE);
        this.binding.contentLayout.setVisibility(View.GONE);
        App.instance.apiService.getHome().enqueue(new MainListener(this, 3));
    }
}
