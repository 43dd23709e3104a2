/*
 * Shows music search results, optionally limited to a category passed as "category_id". onCreate
 * checks every required view, builds the binding, reads the title and category extras, and runs an
 * initial empty search. search records the query, shows it after the base title and enqueues an
 * API request whose result goes to a SearchResultCallback. onCreateOptionsMenu builds the menu
 * with themed icons and wires the SearchView and clear item to their listeners. showEmptyState
 * toggles the placeholder shown instead of results.
 */
package ir.allanex.hamrazm.activity;

import layouts.ActivitySearchBinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MusicListAdapter;

import api.ApiService;

import app.ui.handlers.MenuActionExpandListener;
import app.ui.handlers.SearchClearClickListener;
import app.ui.handlers.SearchQueryListener;
import app.ui.handlers.SearchResultCallback;

import helpers.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.ViewBinder;

import java.io.IOException;

import net.steamcrafted.materialiconlib.IconType;
import net.steamcrafted.materialiconlib.MaterialIconView;
import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.xmlpull.v1.XmlPullParserException;

public class SearchActivity extends AppCompatActivity {

    public final SearchActivity self = this;
    public MusicListAdapter resultAdapter;
    public ActivitySearchBinding binding;
    public MenuItem clearItem;
    /**
     * Stays 0 when no "category_id" extra is given, and every search sends it.
     */
    public int categoryId = 0;
    /**
     * title is the base heading. search appends the query to it, so it must be set before the
     * first search.
     */
    public String title, query = "";
    public static final int DEFAULT_FLAG = 0;


    /**
     * query must be non-null, since isEmpty is called on it. With title "Songs" and query "rain",
     * the heading becomes "Songs: rain"; an empty query shows just "Songs". Every call enqueues a
     * new request.
     */
    public final void search(String query) {
        this.query = query;
        if (query.isEmpty())
            ((TextView) binding.titleView).setText(title);
        else {
            ((TextView) binding.titleView).setText(title + ": " + query);
        }
        App.instance.api.search(query, categoryId).enqueue(new SearchResultCallback(this));
    }

    /**
     * Passing null for icon or text leaves the previous icon or message in place. Hiding does not
     * reset them.
     */
    public final void showEmptyState(boolean show, IconType icon, String text) {
        if (!show) {
            ((RelativeLayout) binding.emptyState).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) binding.emptyState).setVisibility(View.VISIBLE);
            if (icon != null)
                ((MaterialIconView) binding.emptyIcon).setIcon(icon);
            if (text != null)
                ((TextView) binding.emptyText).setText(text);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558438, null, false);
        int missingId = 2131362566;
        // The first lookup only has to find the view; the inflated root itself is what gets stored
        // in the binding.
        if ((LinearLayout) ViewBinder.findChildViewById(view, 2131362566) != null) {
            LinearLayout root = (LinearLayout) view;
            missingId = 2131363575;
            MaterialIconView emptyIcon = (MaterialIconView) ViewBinder.findChildViewById(view, 2131363575);
            if (emptyIcon != null) {
                missingId = 2131363576;
                RelativeLayout emptyState = (RelativeLayout) ViewBinder.findChildViewById(view, 2131363576);
                if (emptyState != null) {
                    missingId = 2131363577;
                    TextView emptyText = (TextView) ViewBinder.findChildViewById(view, 2131363577);
                    if (emptyText != null) {
                        missingId = 2131364108;
                        RecyclerView resultList = (RecyclerView) ViewBinder.findChildViewById(view, 2131364108);
                        if (resultList != null) {
                            missingId = 2131364529;
                            Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(view, 2131364529);
                            if (toolbar != null) {
                                missingId = 2131364530;
                                TextView titleView = (TextView) ViewBinder.findChildViewById(view, 2131364530);
                                if (titleView != null) {
                                    binding = new ActivitySearchBinding(root, emptyIcon, emptyState, emptyText,
                                            resultList, toolbar, titleView, 4);
                                    setContentView(root);
                                    try {
                                        setSupportActionBar(binding.toolbar);
                                        ((TextView) binding.titleView).setText(getTitle());
                                        // The title is captured before setTitle("") clears it, so
                                        // search can still prefix results with it.
                                        this.title = getTitle().toString();
                                        setTitle("");
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                                    } catch (Exception ignored) {
                                    }
                                    Bundle extras = getIntent().getExtras();
                                    if (extras != null) {
                                        if (extras.containsKey("title")) {
                                            ((TextView) binding.titleView).setText(extras.getString("title"));
                                            // A passed title replaces the activity title both on
                                            // screen and as the search prefix.
                                            this.title = extras.getString("title");
                                        }
                                        if (extras.containsKey("category_id"))
                                            categoryId = extras.getInt("category_id");
                                    }
                                    binding.resultList.setLayoutManager(new LinearLayoutManager(this));
                                    binding.resultList.addOnItemTouchListener(new RecyclerItemClickListener(this.self, new SearchResultCallback(this)));
                                    AppHelper.setupDecorView(this.self, getWindow().getDecorView());
                                    // The empty initial search shows the base heading and loads
                                    // results for an empty query in the chosen category.
                                    search("");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        MaterialMenuInflater materialMenuInflater = new MaterialMenuInflater();
        materialMenuInflater.context = this;
        TypedValue typedValue = new TypedValue();
        // Resolves a theme attribute, following references, to pick the icon tint. A resolved
        // resource of string type is read as a color state list, whose default color is used. A
        // plain color value is used directly, and anything else falls back to black.
        getTheme().resolveAttribute(2130969396, typedValue, true);
        ColorStateList colorStateList;
        int defaultColor;
        if (typedValue.resourceId != 0 && typedValue.type == TypedValue.TYPE_STRING
                && (colorStateList = getResources().getColorStateList(typedValue.resourceId, getTheme())) != null) {
            defaultColor = colorStateList.getDefaultColor();
        } else {
            int type = typedValue.type;
            defaultColor = type <= TypedValue.TYPE_LAST_COLOR_INT && type >= TypedValue.TYPE_FIRST_COLOR_INT ? typedValue.data : Color.BLACK;
        }
        materialMenuInflater.defaultColor = defaultColor;
        // Clearing first keeps items from being duplicated when the menu is built again.
        menu.clear();
        menuInflater.inflate(2131689473, menu);
        int iconColor = materialMenuInflater.defaultColor;
        MaterialMenuInflater.MenuIcons iconState = new MaterialMenuInflater.MenuIcons();
        XmlResourceParser xml = null;
        try {
            try {
                // The same menu resource is parsed a second time as raw XML so the material
                // inflater can collect the icon attributes that the standard inflater ignores.
                xml = getResources().getLayout(2131689473);
                materialMenuInflater.parseMenu(xml, Xml.asAttributeSet(xml), iconState);
            } catch (XmlPullParserException e2) {
                throw new InflateException("Error inflating menu XML", e2);
            } catch (IOException e3) {
                throw new InflateException("Error inflating menu XML", e3);
            }
        } catch (Throwable th) {
            if (xml != null) {
                xml.close();
            }
            materialMenuInflater.applyIcons(menu, iconState, iconColor);
            throw th;
        }
        xml.close();
        materialMenuInflater.applyIcons(menu, iconState, iconColor);
        // The menu resource must define item_search with a SearchView action view, or these calls
        // fail.
        MenuItem findItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) findItem.getActionView();
        searchView.setQueryHint("جستجو...");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, findItem, searchView));
        // Expanding or collapsing the search item is handled by a listener that also holds the
        // SearchView.
        findItem.setOnActionExpandListener(new MenuActionExpandListener(this, 0, searchView));
        // The clear item is kept in a field so other code can reach it, and its clicks go to
        // SearchClearClickListener.
        clearItem = menu.findItem(R.id.item_clear);
        clearItem.setOnMenuItemClickListener(new SearchClearClickListener(this));
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the screen and consumes the event; other items go to super.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
