/*
 * Lists the user's support tickets and lets them add new ones through a floating button. onCreate
 * checks six required views, reads the list type from the "type" extra (default "main") and then
 * calls loadTickets. That method shows the loading overlay and sends the type, the device ID and
 * the locally stored ticket IDs as a JSON array. ContactUsCallback is used both for row taps and
 * for the network response; setLoading and setEmptyVisible are the switches the callback flips
 * once data arrives.
 */
package ir.allanex.hamrazm.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.ContactUsCallback;

import helpers.UiHelper;

import holders.ViewTriple;

import net.steamcrafted.materialiconlib.IconType;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.rest.model.Contact;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.RecyclerItemClickListener;
import ir.allanex.hamrazm.utility.TicketStore;
import ir.allanex.hamrazm.utility.ViewBinder;

import java.util.List;

import listeners.IndexedClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

import support.ContactAdapter;
import support.TicketAdapter;
import support.TicketsFilter;

import ui.Dialog;

import views.ViewRefs;

public class ContactUsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public final ContactUsActivity self = this;
    /**
     * Sent with every ticket request; it is "main" unless the launching intent supplies a "type"
     * extra.
     */
    public String type;
    public ViewRefs binding;

    public List tickets;
    public ContactAdapter contactAdapter;
    public TicketAdapter ticketAdapter;
    public Contact contact;
    public TicketsFilter ticketsFilter;
    public Dialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final CoordinatorLayout bindedView = (CoordinatorLayout) this.getLayoutInflater().inflate(2131558431, null, false);
        int bindingId;

        // bindingId is updated before each lookup, so when one returns null the exception names
        // the view that is missing.
        checkViews:
        {
            bindingId = 2131362239;
            final View contactUsFloatingView = ViewBinder.findView(bindedView, 2131362239);
            if(contactUsFloatingView != null) {
                bindingId = 2131363470;
                final View layoutView = ViewBinder.findView(bindedView, 2131363470);
                if(layoutView != null) {
                    bindingId = 2131363868;
                    // This view is only checked for presence; it is not kept in the binding.
                    if(ViewBinder.findView(bindedView, 2131363868) != null) {
                        bindingId = 2131364103;
                        final View ticketsListView = ViewBinder.findView(bindedView, 2131364103);
                        if(ticketsListView != null) {
                            bindingId = 2131364529;
                            final View toolbarView = ViewBinder.findView(bindedView, 2131364529);
                            if(toolbarView != null) {
                                final ViewTriple toolbarBinding = ViewTriple.bind(toolbarView);
                                bindingId = 2131364633;
                                final View emptyView = ViewBinder.findView(bindedView, 2131364633);
                                if(emptyView != null) {
                                    // The slots are filled by name after construction: the button
                                    // (first), the loading layout (second), the list (third), the
                                    // toolbar triple (fourth) and the empty-state text (fifth).
                                    final ViewRefs refs = new ViewRefs(0);
                                    refs.first = (FloatingActionButton) contactUsFloatingView;
                                    refs.second = (RelativeLayout) layoutView;
                                    refs.third = (RecyclerView) ticketsListView;
                                    refs.fourth = toolbarBinding;
                                    refs.fifth = (TextView) emptyView;
                                    this.binding = refs;
                                    break checkViews;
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

        // Moves the activity title into the toolbar's TextView; any exception leaves the default
        // toolbar state.
        try {
            this.setSupportActionBar((Toolbar) ((ViewTriple) this.binding.fourth).second);
            ((TextView) ((ViewTriple) this.binding.fourth).third).setText(this.getTitle());
            this.setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch(final Exception exception) {
        }

        this.type = "main";
        final Bundle bundle = this.getIntent().getExtras();

        if(
            bundle != null
        ) {
            // The extra overrides the "main" default; the value is used as is.
            if(bundle.containsKey("type")) {
                this.type = bundle.getString("type");
            }
        }

        UiHelper.applyStyle(this.self, this.getWindow().getDecorView());

        ((RecyclerView) this.binding.third).setLayoutManager(new LinearLayoutManager(this.self, RecyclerView.VERTICAL, false));
        ((RecyclerView) this.binding.third).addOnItemTouchListener(new RecyclerItemClickListener(
            this.self,
            new ContactUsCallback(this)
        ));

        ((FloatingActionButton) this.binding.first).setImageDrawable(
            AppUtils.createIcon(self, IconType.PLUS, "#FFFFFF", 48)
        );
        ((FloatingActionButton) this.binding.first).setOnClickListener(
            new IndexedClickListener(5, this)
        );

        // Called last, because it needs the binding, the type and the list setup from above.
        this.loadTickets();
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
     * Sends one request; the loading overlay stays visible until the callback hides it. Each call
     * builds a fresh array from storage, so calling it again reloads the full list.
     */
    public final void loadTickets() {
        this.setLoading(true);
        final TicketStore ticketsNumbers = UiHelper.getTicketStore(this.self);

        // each stored ticket id is sent as {"ticket_id": id}
        final JSONArray ticketsArray = new JSONArray();
        // If building the array fails partway, the entries added so far are still sent. For
        // example, stored IDs "12" and "40" give [{"ticket_id":"12"},{"ticket_id":"40"}], and no
        // stored IDs give "[]".
        try {
            for(final String ticketId : (List<String>) ticketsNumbers.ticketIds) {
                final JSONObject ticket = new JSONObject();
                ticket.put("ticket_id", ticketId);
                ticketsArray.put(ticket);
            }
        } catch(final Exception exception) {
        }
        final String ticketsNumbersJsonString = ticketsArray.toString();

        final ApiService rest = App.instance.service;
        // The device ID goes with the stored ticket IDs in the request.
        final String deviceId = AppUtils.getDeviceId(this.self);
        rest.getTickets(this.type, deviceId, ticketsNumbersJsonString).enqueue(new ContactUsCallback(this));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    public final void setLoading(final boolean visible) {
        if(visible) {
            ((RelativeLayout) this.binding.second).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) this.binding.second).setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the empty-state text in the same way; the caller decides when the list counts as
     * empty.
     */
    public final void setEmptyVisible(final boolean visible) {
        if(visible) {
            ((TextView) this.binding.fifth).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.binding.fifth).setVisibility(View.GONE);
        }
    }

}
