/*
 * Reads the comma-joined id string from the "tickets" preferences into ticketIds at construction.
 * On each add, it appends the id and writes the whole list back, joined with commas.
 */
package ir.allanex.hamrazm.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the tickets sent from this device, kept in the app's preferences.
 */
public final class TicketStore {
    private static final String KEY = "ticket_ids";

    public final SharedPreferences preferences;
    public final List<String> ticketIds = new ArrayList<>();

    public TicketStore(Context context) {
        this.preferences = context.getSharedPreferences("tickets", Context.MODE_PRIVATE);
        // An absent key gives "", whose split yields one empty string; the isEmpty check drops it,
        // so a fresh store holds no ids.
        for (String id : this.preferences.getString(KEY, "").split(",")) {
            if (!id.isEmpty()) {
                this.ticketIds.add(id);
            }
        }
    }

    public void add(String ticketId) {
        this.ticketIds.add(ticketId);
        // apply writes in the background. The same id added twice is stored twice.
        this.preferences.edit().putString(KEY, TextUtils.join(",", this.ticketIds)).apply();
    }
}
