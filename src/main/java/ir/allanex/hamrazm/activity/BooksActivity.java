/*
 * Lists either books or articles in a RecyclerView, chosen by the "type" extra, and fetches the
 * matching list from the app's shared ApiService. onCreate checks that the required list and
 * toolbar views exist, moves the title into the toolbar and applies the optional "title" extra.
 * The same BookListCallback class serves three roles, chosen by its index: handling item taps (0),
 * receiving books (1) and receiving articles (2).
 */
package ir.allanex.hamrazm.activity;

import app.adapter.MusicListAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import androidx.appcompat.app.AppCompatActivity;

import databinding.BooksBinding;

import app.ui.handlers.BookListCallback;

import helpers.UiHelper;

import holders.ViewTriple;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.ViewBinder;

public class BooksActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public final BooksActivity self = this;
    public BooksBinding binding;
    public MusicListAdapter adapter;

    /**
     * Decides which request onCreate sends; it stays false unless the "type" extra is exactly
     * "article".
     */
    public boolean articleMode = false;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout bindedView = (LinearLayout) this.getLayoutInflater().inflate(2131558429, null, false);
        int bindingId;

        // bindingId tracks the lookup in progress, so if either lookup returns null the exception
        // names that resource.
        checkViews:
        {
            bindingId = 2131364108;
            final RecyclerView listView = (RecyclerView) ViewBinder.findView(bindedView, 2131364108);
            if(listView != null) {
                bindingId = 2131364529;
                final View toolbarView = ViewBinder.findView(bindedView, 2131364529);
                if(toolbarView != null) {
                    this.binding = new BooksBinding(
                        (LinearLayout) bindedView,
                        listView,
                        ViewTriple.bind(toolbarView)
                    );
                    break checkViews;
                }
            }

            final String resourceName = bindedView.getResources().getResourceName(bindingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.setContentView(bindedView);

        // Copies the activity title into the toolbar's TextView and blanks the framework title;
        // exceptions are ignored, so the screen opens even if the toolbar setup fails.
        try {
            this.setSupportActionBar((Toolbar) this.binding.toolbar.second);
            ((TextView) this.binding.toolbar.third).setText(this.getTitle());
            this.setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch(final Exception exception) {
        }

        UiHelper.applyStyle(this.self, this.getWindow().getDecorView());

        final Bundle bundle = this.getIntent().getExtras();

        if(
            bundle != null
        ) {
            // A "title" extra replaces the default title set just above in the toolbar.
            if(bundle.containsKey("title")) {
                ((TextView) this.binding.toolbar.third).setText(bundle.getString("title"));
            }
            // Any type other than "article" leaves articleMode false, so the books list is
            // requested.
            if(bundle.containsKey("type")) {
                final String type = bundle.getString("type");

                if(type.equals("article")) {
                    this.articleMode = true;
                }
            }
        }

        // The layout manager and tap listener are attached before the request is sent, so the list
        // is ready when results arrive.
        this.binding.list.setLayoutManager(new LinearLayoutManager(this.self));
        this.binding.list.addOnItemTouchListener(new RecyclerItemClickListener(this.self, new BookListCallback(this, 0)));

        // Repeats the up-arrow flags outside the try block above.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Only one request is sent per onCreate; its callback gets this activity and fills the
        // list.
        final ApiService rest = App.instance.service;
        if(this.articleMode) {
            rest.getArticles().enqueue(new BookListCallback(this, 2));
        } else {
            rest.getBooks().enqueue(new BookListCallback(this, 1));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The up arrow finishes the activity; all other items go to the default handling.
        if(id == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
