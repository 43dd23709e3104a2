package ir.allanex.hamrazm.activity;

import V2.d_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.i;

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

import l1.U_2;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class MusicListActivity extends i {

    // =========================================================================
    // Fields
    // =========================================================================

    public d_2 binding;
    public final MusicListActivity activity = this;
    public MusicListAdapter adapter;
    public MusicCategory category;
    public boolean selectable = false;

    // =========================================================================
    // Music List
    // =========================================================================

    public static void setMusicList(MusicListActivity activity, List list) {
        if (list == null) list = new LinkedList<>();
        MusicListActivity context = activity.activity;
        MusicListAdapter adapter = new MusicListAdapter();
        adapter.items = Collections.EMPTY_LIST;
        adapter.context = context;
        LayoutInflater.from(context);
        adapter.items = list;
        activity.adapter = adapter;
        ((RecyclerView) activity.binding.l).setAdapter(adapter);

        if (list.isEmpty()) {
            ((LinearLayout) activity.binding.k).setVisibility(View.VISIBLE);
            ((RecyclerView) activity.binding.l).setVisibility(View.GONE);
        } else {
            ((LinearLayout) activity.binding.k).setVisibility(View.GONE);
            ((RecyclerView) activity.binding.l).setVisibility(View.VISIBLE);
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
            missingId = 2131363304;
            if ((MaterialIconView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131363433;
            LinearLayout emptyLayout = (LinearLayout) ViewBindingUtils.findChildViewById(root, missingId);
            if (emptyLayout == null) break lookup;
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131364105;
            RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(root, missingId);
            if (recyclerView == null) break lookup;
            missingId = 2131364529;
            View toolbarView = ViewBindingUtils.findChildViewById(root, missingId);
            if (toolbarView == null) break lookup;
            U_2 toolbarBinding = U_2.s(toolbarView);
            missingId = 2131364633;
            if ((TextView) ViewBindingUtils.findChildViewById(root, missingId) == null) break lookup;

            this.binding = new d_2(rootLayout, emptyLayout, recyclerView, toolbarBinding, 15);
            missingId = 0;
        }
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(root);

        try {
            t((Toolbar) ((U_2) this.binding.m_3).k);
            ((TextView) ((U_2) this.binding.m_3).l).setText(getTitle());
            setTitle("");
            m().W(true);
            m().Z();
        } catch (Exception ignored) {}

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("title"))
                ((TextView) ((U_2) this.binding.m_3).l).setText(extras.getString("title"));

            if (extras.containsKey("selectable"))
                this.selectable = extras.getBoolean("selectable");

            if (extras.containsKey("category")) {
                this.category = new MusicCategory();
                this.category.fromJson(extras.getString("category"));
                ((TextView) ((U_2) this.binding.m_3).l).setText(this.category.title);
            }
        }

        Y3.d_2.G(this.activity, this.getWindow().getDecorView());

        // Back Handler
        i().a(this, new y_2(this, 1));

        // RecyclerView Setup
        ((RecyclerView) this.binding.l).setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));

        if (this.selectable) {
            ((TextView) ((U_2) this.binding.m_3).l).setText("انتخاب آهنگ");
            ((RecyclerView) this.binding.l).h(
                    new RecyclerItemClickListener(activity, new MusicListCallback(this, 0)));
        }

        // REST
        if (this.category != null) {
            ((ApiService) App.instance.apiService).getCategoryMusics(this.category.id).l(new MusicListCallback(this, 1));
        } else {
            ((ApiService) App.instance.apiService).getMusics().l(new MusicListCallback(this, 2));
        }
    }

    // =========================================================================
    // Navigation
    // =========================================================================

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
