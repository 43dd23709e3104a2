/*
 * Shows the category list: onCreate checks that the required views exist, sets up the toolbar,
 * applies styling and then requests categories from the app's shared ApiService.
 * CategoriesCallback receives this activity and handles the response.
 */
package ir.allanex.hamrazm.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api.ApiService;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.CategoriesCallback;

import helpers.UiHelper;

import holders.ViewTriple;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.utility.ViewBinder;

public class CategoriesActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public final CategoriesActivity self = this;
    /**
     * Holds the root, the category container (second) and the toolbar triple (third); the toolbar
     * code below relies on this slot order.
     */
    public ViewTriple binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout bindedView = (LinearLayout) this.getLayoutInflater().inflate(2131558430, null, false);
        int bindingId;

        // bindingId holds the ID being checked, so a null lookup leads to an exception that names
        // that resource.
        checkViews:
        {
            bindingId = 2131362566;
            final LinearLayout listView = (LinearLayout) ViewBinder.findView(bindedView, 2131362566);
            if(listView != null) {
                bindingId = 2131364529;
                final View toolbarView = ViewBinder.findView(bindedView, 2131364529);
                if(toolbarView != null) {
                    this.binding = new ViewTriple(
                        bindedView,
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

        try {
            // The toolbar is reached through a triple nested inside the binding's third slot; any
            // failure in this block is ignored.
            this.setSupportActionBar((Toolbar) ((ViewTriple) this.binding.third).second);
            ((TextView) ((ViewTriple) this.binding.third).third).setText(this.getTitle());
            this.setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch(final Exception exception) {
        }

        UiHelper.applyStyle(this.self, this.getWindow().getDecorView());

        final ApiService rest = App.instance.service;
        // Sent once per onCreate; this activity shows no list content until the callback runs.
        rest.getCategories().enqueue(new CategoriesCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The up arrow finishes the activity; other items go to the default handling.
        if(id == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
