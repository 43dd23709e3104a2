package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the material icon library's icon view (not served by any registry):
 * an image view that shows the given icon as a plain solid shape.
 */
public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context) {
        super(context);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(IconType icon) {
        setImageDrawable(icon == null ? null : new IconDrawable(icon, Color.GRAY, 0));
    }
}
