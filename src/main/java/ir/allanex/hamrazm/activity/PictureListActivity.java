/*
 * Shows a four-column grid of either pictures or videos, chosen by the "is_video" extra. onCreate
 * builds the binding from the list and toolbar views and sets up the toolbar, back handling and
 * grid. It then requests the matching list from the API, and that response goes to a
 * PictureListCallback. populateGrid creates the adapter for a loaded list, sizing each cell from
 * the list's current width.
 */
package ir.allanex.hamrazm.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.handlers.BackPressHandler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MediaListAdapter;

import api.ApiService;

import app.ui.handlers.PictureListCallback;

import helpers.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.ViewBinder;

import databinding.ActivityPictureListBinding;

import java.util.LinkedList;
import java.util.List;

import includes.ToolbarBinding;

public class PictureListActivity extends AppCompatActivity {

    public final PictureListActivity self = this;
    public ActivityPictureListBinding binding;
    public MediaListAdapter pictureAdapter;
    /**
     * Defaults to false, so pictures load unless the extra says otherwise.
     */
    public boolean isVideo;


    /**
     * A null list becomes an empty grid.
     */
    public static void populateGrid(PictureListActivity activity, List list) {
        if (list == null)
            list = new LinkedList<>();
        PictureListActivity context = activity.self;
        // four columns with five gaps of 6dp
        int itemWidth = (activity.binding.list.getWidth() - AppUtils.dpToPx(context, 6) * 5) / 4;
        MediaListAdapter adapter = new MediaListAdapter(context, list);
        activity.pictureAdapter = adapter;
        adapter.option = itemWidth;
        activity.binding.list.setAdapter(adapter);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558437, null, false);
        LinearLayout root = (LinearLayout) view;
        // missingId tracks the lookup in progress so the final exception can name the missing
        // view.
        int missingId = 2131364106;
        RecyclerView list = (RecyclerView) ViewBinder.findChildViewById(view, 2131364106);
        if (list != null) {
            missingId = 2131364529;
            View toolbarView = ViewBinder.findChildViewById(view, 2131364529);
            if (toolbarView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                binding = new ActivityPictureListBinding(root, list, toolbarBinding);
                setContentView(root);
                // Any failure while setting up the toolbar is swallowed, and the screen continues
                // without that setup.
                try {
                    setSupportActionBar((Toolbar) binding.toolbarBinding.toolbar);
                    ((TextView) binding.toolbarBinding.title).setText(getTitle());
                    setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                } catch (Exception ignored) {
                }
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    if (extras.containsKey("title"))
                        ((TextView) binding.toolbarBinding.title).setText(extras.getString("title"));
                    if (extras.containsKey("is_video")) {
                        isVideo = extras.getBoolean("is_video");
                    }
                }
                AppHelper.setupDecorView(this.self, getWindow().getDecorView());
                // Back presses go to a BackPressHandler built with the integer 2.
                getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 2));
                binding.list.setLayoutManager(new GridLayoutManager(this.self, 4));
                binding.list.addOnItemTouchListener(new RecyclerItemClickListener(this.self, new PictureListCallback(this, 0)));
                // Only one request is made: videos or pictures, each answered by a callback built
                // with a different integer.
                if (isVideo)
                    App.instance.api.getVideos().enqueue(new PictureListCallback(this, 2));
                else
                    App.instance.api.getPictures().enqueue(new PictureListCallback(this, 1));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
