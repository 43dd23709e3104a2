/*
 * Shows a vertical list of music items. onCreate binds the layout, configures the toolbar and
 * reads optional intent extras. It then requests either one category's musics or all musics, and a
 * MusicListCallback handles each response. setMusicList installs a fresh MusicListAdapter for a
 * given list and switches between the list and the empty-state layout. When the "selectable" extra
 * is true, item taps are routed to a MusicListCallback in mode 0.
 */
package ir.allanex.hamrazm.activity;

import databinding.ActivityMusicListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.handlers.BackPressHandler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.MusicListCallback;

import app.adapter.MusicListAdapter;

import api.ApiService;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.model.MusicCategory;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.ViewBindingUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import includes.ToolbarBinding;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class MusicListActivity extends AppCompatActivity {

    // =========================================================================
    // Fields
    // =========================================================================

    public ActivityMusicListBinding binding;
    public final MusicListActivity activity = this;
    public MusicListAdapter adapter;
    /**
     * This stays null unless the intent carries a "category" JSON extra, and whether it is set
     * decides which API call onCreate makes.
     */
    public MusicCategory category;
    /**
     * This stays false unless the intent carries a "selectable" extra. onCreate reads it once,
     * before deciding whether rows get a touch listener.
     */
    public boolean selectable = false;

    // =========================================================================
    // Music List
    // =========================================================================

    public static void setMusicList(MusicListActivity activity, List list) {
        // A null list is treated as empty, so the empty layout is shown instead of isEmpty
        // failing.
        if (list == null) list = new LinkedList<>();
        MusicListActivity context = activity.activity;
        // Each call builds a new adapter that replaces any earlier one, rather than updating the
        // old adapter in place.
        MusicListAdapter adapter = new MusicListAdapter();
        adapter.items = Collections.EMPTY_LIST;
        adapter.activity = context;
        LayoutInflater.from(context);
        adapter.items = list;
        activity.adapter = adapter;
        activity.binding.list.setAdapter(adapter);

        // Afterwards exactly one of the empty layout and the list is visible.
        if (list.isEmpty()) {
            activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            activity.binding.list.setVisibility(View.GONE);
        } else {
            activity.binding.emptyLayout.setVisibility(View.GONE);
            activity.binding.list.setVisibility(View.VISIBLE);
        }
    }

    // =========================================================================
    // Activity Lifecycle
    // =========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558435, null, false);

        // Required views are checked in layout order; the first missing id is reported below
        int missingId;
        lookup:
        {
            // This uses the same labeled-block pattern as the home screen: missingId names the
            // view being sought, so a break reports the first absent view, and 0 marks success.
            missingId = 2131363304;
            if ((MaterialIconView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131363433;
            LinearLayout emptyLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (emptyLayout == null) break lookup;
            // The root is cast, so the layout's root must be a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131364105;
            RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (recyclerView == null) break lookup;
            missingId = 2131364529;
            View toolbarView = ViewBindingUtils.findChildViewById(root, missingId);
            if (toolbarView == null) break lookup;
            // The toolbar is an included layout, bound through its own ToolbarBinding.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            missingId = 2131364633;
            if ((TextView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;

            this.binding = new ActivityMusicListBinding(rootLayout, emptyLayout, recyclerView, toolbarBinding);
            missingId = 0;
        }
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(root);

        try {
            // The activity title is copied into the custom title view and then cleared, so the
            // action bar does not show it a second time. Any exception in this block, such as a
            // null support action bar, is swallowed and leaves the toolbar partly configured.
            setSupportActionBar((Toolbar) this.binding.toolbarBinding.toolbar);
            ((TextView) this.binding.toolbarBinding.title).setText(getTitle());
            setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception ignored) {}

        // Titles are applied in a fixed order, each overriding the last: the activity title, then
        // the "title" extra, then the category's title, then the fixed selectable title. An intent
        // carrying both "title" and "category" therefore shows the category title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("title"))
                ((TextView) this.binding.toolbarBinding.title).setText(extras.getString("title"));

            if (extras.containsKey("selectable"))
                this.selectable = extras.getBoolean("selectable");

            if (extras.containsKey("category")) {
                this.category = new MusicCategory();
                // The category arrives as a JSON string and is parsed by fromJson before its title
                // and id are used.
                this.category.fromJson(extras.getString("category"));
                ((TextView) this.binding.toolbarBinding.title).setText(this.category.title);
            }
        }

        helpers.UiHelper.applyStyle(this.activity, this.getWindow().getDecorView());

        // Back Handler
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 1));

        // RecyclerView Setup
        this.binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Only selectable mode gets an item touch listener; otherwise this activity does not
        // handle row taps.
        if (this.selectable) {
            ((TextView) this.binding.toolbarBinding.title).setText("انتخاب آهنگ");
            this.binding.list.addOnItemTouchListener(
                    new RecyclerItemClickListener(activity, new MusicListCallback(this, 0)));
        }

        // REST
        if (this.category != null) {
            // A category selects the per-category request by its id, and without one every music
            // is requested. Callback modes 1 and 2 tell the two responses apart.
            App.instance.apiService.getCategoryMusics(this.category.id).enqueue(new MusicListCallback(this, 1));
        } else {
            App.instance.apiService.getMusics().enqueue(new MusicListCallback(this, 2));
        }
    }

    // =========================================================================
    // Navigation
    // =========================================================================

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and finishes the activity
        // directly, so it bypasses the BackPressHandler registered on the back dispatcher.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
