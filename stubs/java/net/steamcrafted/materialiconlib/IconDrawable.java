/*
 * Draws a filled outline picked from eight shape codes, where the real library draws the named
 * icon itself.
 */
package net.steamcrafted.materialiconlib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the material icon library's icon drawable (not served by any registry):
 * one solid shape in the given colour, sized in pixels (or to its bounds when the size is 0).
 */
public class IconDrawable extends Drawable {
    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;
    public static final int DIAMOND = 2;
    public static final int CROSS = 3;
    public static final int TRIANGLE_LEFT = 4;
    public static final int TRIANGLE_RIGHT = 5;
    public static final int TRIANGLE_UP = 6;
    public static final int TRIANGLE_DOWN = 7;

    public final IconType icon;
    public final int sizePx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(IconType icon, int color, int sizePx) {
        this.icon = icon;
        this.sizePx = sizePx;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The inset is a sixth of the shorter side on each edge, so 24 by 24 bounds give an inset
        // of 4 and shapes spanning 4 to 20.
        float inset = Math.min(b.width(), b.height()) / 6f;
        float l = b.left + inset, t = b.top + inset, r = b.right - inset, bt = b.bottom - inset;
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        Path path = new Path();
        switch (icon.shape) {
            case CIRCLE:
                path.addCircle(cx, cy, Math.min(r - l, bt - t) / 2f, Path.Direction.CW);
                break;
            case SQUARE:
                path.addRect(l, t, r, bt, Path.Direction.CW);
                break;
            case CROSS:
                float w = (r - l) / 6f;
                path.addRect(cx - w, t, cx + w, bt, Path.Direction.CW);
                path.addRect(l, cy - w, r, cy + w, Path.Direction.CW);
                break;
            case DIAMOND:
                polygon(path, cx, t, r, cy, cx, bt, l, cy);
                break;
            case TRIANGLE_LEFT:
                polygon(path, r, t, r, bt, l, cy);
                break;
            case TRIANGLE_RIGHT:
                polygon(path, l, t, l, bt, r, cy);
                break;
            case TRIANGLE_UP:
                polygon(path, l, bt, r, bt, cx, t);
                break;
            // TRIANGLE_DOWN and any unlisted code fall here and draw a downward triangle.
            default:
                polygon(path, l, t, r, t, cx, bt);
        }
        canvas.drawPath(path, paint);
    }

    private static void polygon(Path path, float... points) {
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        path.close();
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx > 0 ? sizePx : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx > 0 ? sizePx : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
