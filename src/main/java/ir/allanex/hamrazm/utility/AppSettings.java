/*
 * Keeps the last page read of each book in the private "settings" preferences as one JSON string.
 * load replaces the in-memory map with the stored one, and save writes the whole map back. The
 * constructor does not load, so lastPages stays empty until load runs, and changes stay in memory
 * until save.
 */
package ir.allanex.hamrazm.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** The app's kept settings: the last page read of each book, by book id. */
public class AppSettings {
    private static final String LAST_PAGES = "last_pages";

    public final Context context;
    public final SharedPreferences preferences;
    public final Map<Integer, Integer> lastPages = new HashMap<>();

    public AppSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void load() {
        // A missing key reads as "{}", giving an empty map; the TypeToken makes Gson return the
        // keys and values as Integer.
        Map<Integer, Integer> saved = new Gson().fromJson(preferences.getString(LAST_PAGES, "{}"),
                new TypeToken<HashMap<Integer, Integer>>() {
                }.getType());
        lastPages.clear();
        lastPages.putAll(saved);
    }

    public void save() {
        preferences.edit().putString(LAST_PAGES, new Gson().toJson(lastPages)).apply();
    }
}
