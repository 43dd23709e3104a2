package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the material icon library's menu inflater (not served by any registry): it reads the
 * app:materialIcon attribute of each item of a menu's XML, then gives those items of the inflated menu
 * their icon in the colour given.
 */
public class MaterialMenuInflater {

    /** The icons that a menu's items name, by item id. */
    public static final class MenuIcons extends LinkedHashMap<Integer, IconType> {
    }

    public Context context;
    public int defaultColor;

    public void parseMenu(XmlPullParser parser, AttributeSet attrs, MenuIcons icons)
            throws XmlPullParserException, IOException {
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                continue;
            }
            int id = 0;
            String icon = null;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("id".equals(attrs.getAttributeName(i))) {
                    id = attrs.getAttributeResourceValue(i, 0);
                } else if ("materialIcon".equals(attrs.getAttributeName(i))) {
                    icon = attrs.getAttributeValue(i);
                }
            }
            if (id != 0 && icon != null) {
                icons.put(id, IconType.valueOf(icon.toUpperCase(Locale.ROOT)));
            }
        }
    }

    public void applyIcons(Menu menu, MenuIcons icons, int color) {
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        for (Map.Entry<Integer, IconType> entry : icons.entrySet()) {
            MenuItem item = menu.findItem(entry.getKey());
            if (item != null) {
                item.setIcon(new IconDrawable(entry.getValue(), color, size));
            }
        }
    }
}
