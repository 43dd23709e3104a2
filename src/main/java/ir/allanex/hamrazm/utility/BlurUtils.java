/*
 * Copies the bitmap into a RenderScript allocation, runs the intrinsic blur into a second
 * allocation of the same type, then copies the result back over the source pixels. The finally
 * block releases the context, both allocations and the script, whether or not a step throws.
 */
package ir.allanex.hamrazm.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/** Blurs a bitmap in place with RenderScript; throws {@link RSRuntimeException} where RenderScript fails. */
public final class BlurUtils {
    /**
     * 25 is the largest radius ScriptIntrinsicBlur accepts; setRadius rejects anything above it.
     */
    private static final float RADIUS = 25f;

    public static Bitmap blur(Context context, Bitmap bitmap) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur script = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(renderScript, input.getType());
            // U8_4 means four 8-bit channels per pixel, the layout of an ARGB_8888 bitmap.
            script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setInput(input);
            script.setRadius(RADIUS);
            script.forEach(output);
            // The blurred pixels overwrite the caller's bitmap, so the method returns the same
            // object it was given.
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) renderScript.destroy();
            if (input != null) input.destroy();
            if (output != null) output.destroy();
            if (script != null) script.destroy();
        }
        return bitmap;
    }
}
