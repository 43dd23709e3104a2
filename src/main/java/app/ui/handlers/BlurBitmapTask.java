/*
 * When a cover bitmap arrives, onBitmapLoaded first hands it to a BitmapTask on the AsyncTask
 * thread pool, along with a Palette builder and a MusicPlayerCallback. It then blurs the cover on
 * the calling thread. The cover is drawn into a bitmap half its width and height, and that copy is
 * blurred with BlurUtils. If RenderScript throws, a two-pass stack blur written inline does the
 * work instead. The result is stretched back to the cover's size and set as the drawable of the
 * activity's background image view. A cover whose halved width or height rounds to zero leaves a
 * null bitmap in that drawable.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.renderscript.RSRuntimeException;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import blur.BlurSettings;
import callbacks.BitmapCallback;
import imaging.BitmapTask;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;
import ir.allanex.hamrazm.utility.BlurUtils;

/**
 * Receives the loaded cover bitmap of {@link MusicPlayerActivity}, starts a background task on it
 * and shows a downsampled, blurred copy of it in the player's background image view.
 * The blur uses RenderScript and falls back to a stack blur on the CPU when RenderScript fails.
 */
public final class BlurBitmapTask extends BitmapCallback {
    public final MusicPlayerActivity activity;

    public BlurBitmapTask(MusicPlayerActivity activity) {
        super(18);
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        MusicPlayerActivity mActivity = activity;
        // A null bitmap ends the call before Palette.from or any sizing touches it, so the
        // background image keeps whatever it showed before.
        if (bitmap == null) return;

        Palette.Builder bitmapHolder = Palette.from(bitmap);
        AsyncTask task = new BitmapTask(bitmapHolder, new app.ui.handlers.MusicPlayerCallback(mActivity, 0));
        // The palette work runs asynchronously, so it may finish before or after the blurred
        // background below is set.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{bitmap});

        // Blur bitmap
        int blurRadius = 25;
        // Downsampling by 2 means the blur works on a quarter of the cover's pixels, and a radius
        // of 25 is applied to that smaller copy.
        int downsampleFactor = 2;
        View container = new View(mActivity);
        container.setTag("a");
        BlurSettings cacheConfig = new BlurSettings();
        cacheConfig.sampling = downsampleFactor;
        ImageView imageView = mActivity.binding.backgroundImage;
        cacheConfig.width = bitmap.getWidth();
        cacheConfig.height = bitmap.getHeight();
        // Integer division: a 1000x600 cover gives 500x300, but a cover 1 pixel wide gives a width
        // of 0.
        int[] dimensions = new int[]{cacheConfig.width / cacheConfig.sampling, cacheConfig.height / cacheConfig.sampling};
        Bitmap result;
        int i = 0;
        // With i at 0 and then 1, the loop checks dimensions[0] and dimensions[1], and any zero
        // ends it with a null result. Only when i reaches 2 are both sizes known to be positive,
        // which Bitmap.createBitmap requires.
        while (true) {
            if (i >= 2) {
                Bitmap blurBitmap = Bitmap.createBitmap(dimensions[0], dimensions[1], Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(blurBitmap);
                float scale = 1.0f / cacheConfig.sampling;
                // Scaling the canvas by 1/2 makes drawing the full cover at the origin fill
                // exactly the half-size bitmap.
                canvas.scale(scale, scale);
                Paint paint = new Paint();
                // Flag value 3 is Paint.ANTI_ALIAS_FLAG (1) plus Paint.FILTER_BITMAP_FLAG (2), so
                // the shrink is filtered instead of picking nearest pixels.
                paint.setFlags(3);
                paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                try {
                    // The blurred result is read back from blurBitmap itself. Only
                    // RSRuntimeException falls back to the CPU path; any other exception leaves
                    // this method.
                    BlurUtils.blur(imageView.getContext(), blurBitmap);
                } catch (RSRuntimeException e) {
                    // Stack blur on the CPU when RenderScript is not available
                    int w = blurBitmap.getWidth();
                    int h = blurBitmap.getHeight();
                    int wh = w * h;
                    int[] pix = new int[wh];
                    // pix holds one ARGB int per pixel in row-major order. The horizontal pass
                    // writes its results into r, g and b, and the vertical pass writes back into
                    // pix.
                    blurBitmap.getPixels(pix, 0, w, 0, 0, w, h);
                    int wm = w - 1;
                    int hm = h - 1;
                    int[] r = new int[wh];
                    int[] g = new int[wh];
                    int[] b = new int[wh];
                    int[] vmin = new int[Math.max(w, h)];
                    // Each window pixel is weighted radius+1-|offset|, so the weights run 1..26..1
                    // and sum to 26*26 = 676. dv turns a weighted channel sum into its average:
                    // the largest sum, 255*676 = 172380, stays below the table length 256*676 =
                    // 173056, and dv[676*100] = 100.
                    int[] dv = new int[256 * (blurRadius + 1) * (blurRadius + 1)];
                    for (i = 0; i < dv.length; i++) {
                        dv[i] = i / ((blurRadius + 1) * (blurRadius + 1));
                    }
                    // Circular buffer of the 2*25+1 = 51 RGB triples currently in the window, so
                    // the values of a leaving pixel are known without reading the image again.
                    int[][] stack = new int[(blurRadius * 2) + 1][3];
                    int stackSum;
                    int yi = 0;
                    int yw = 0;
                    for (int y = 0; y < h; y++) {
                        int rbs = 0;
                        int gsum = 0;
                        int bsum = 0;
                        int routsum = 0;
                        int goutsum = 0;
                        int boutsum = 0;
                        int rinsum = 0;
                        int ginsum = 0;
                        int binsum = 0;
                        for (i = -blurRadius; i <= blurRadius; i++) {
                            // Offsets outside the row are clamped to columns 0 and wm, so at the
                            // left edge the first pixel fills the 25 slots before it.
                            int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                            int[] sir = stack[i + blurRadius];
                            sir[0] = (p & 0xFF0000) >> 16;
                            sir[1] = (p & 0xFF00) >> 8;
                            sir[2] = (p & 0xFF) >> 0;
                            int rbs1 = (blurRadius + 1) - Math.abs(i);
                            rbs += sir[0] * rbs1;
                            gsum += sir[1] * rbs1;
                            bsum += sir[2] * rbs1;
                            // The out sums hold the center and left half of the window, and the in
                            // sums hold the right half. At every step the weighted sum drops by
                            // the out sum and rises by the in sum, which shifts each weight by
                            // one.
                            if (i > 0) {
                                rinsum += sir[0];
                                ginsum += sir[1];
                                binsum += sir[2];
                            } else {
                                routsum += sir[0];
                                goutsum += sir[1];
                                boutsum += sir[2];
                            }
                        }
                        // stackSum points at the buffer slot of the window's center pixel.
                        stackSum = blurRadius;
                        for (int x = 0; x < w; x++) {
                            // The blurred value for this column is stored before the window slides
                            // to the next one.
                            r[yi] = dv[rbs];
                            g[yi] = dv[gsum];
                            b[yi] = dv[bsum];
                            rbs -= routsum;
                            gsum -= goutsum;
                            bsum -= boutsum;
                            // Adding 51 before the modulo keeps the index non-negative. With
                            // stackSum at 25 this picks slot 0, the leftmost pixel, which leaves
                            // the window and is overwritten by the entering pixel.
                            int[] sir2 = stack[((stackSum - blurRadius) + ((blurRadius * 2) + 1)) % ((blurRadius * 2) + 1)];
                            routsum -= sir2[0];
                            goutsum -= sir2[1];
                            boutsum -= sir2[2];
                            if (y == 0) {
                                // The entering column, x+26 clamped to wm, depends only on x, so
                                // it is computed during the first row and reused for every later
                                // row.
                                vmin[x] = Math.min(x + blurRadius + 1, wm);
                            }
                            int p2 = pix[yw + vmin[x]];
                            sir2[0] = (p2 & 0xFF0000) >> 16;
                            sir2[1] = (p2 & 0xFF00) >> 8;
                            sir2[2] = (p2 & 0xFF) >> 0;
                            rinsum += sir2[0];
                            ginsum += sir2[1];
                            binsum += sir2[2];
                            rbs += rinsum;
                            gsum += ginsum;
                            bsum += binsum;
                            stackSum = (stackSum + 1) % ((blurRadius * 2) + 1);
                            // After the center advances, the new center pixel moves from the in
                            // sums to the out sums, since it is no longer right of center.
                            int[] sir3 = stack[stackSum % ((blurRadius * 2) + 1)];
                            routsum += sir3[0];
                            goutsum += sir3[1];
                            boutsum += sir3[2];
                            rinsum -= sir3[0];
                            ginsum -= sir3[1];
                            binsum -= sir3[2];
                            yi++;
                        }
                        // yw is the start offset of the current row in pix, while yi advances one
                        // slot per pixel across all rows.
                        yw += w;
                    }
                    for (int x2 = 0; x2 < w; x2++) {
                        // bbs starts 25 rows above the top, and Math.max(0, bbs) clamps those rows
                        // to row 0, so the top pixel repeats just as the left edge pixel did.
                        int bbs = -blurRadius * w;
                        int rbs2 = 0;
                        int gsum2 = 0;
                        int bsum2 = 0;
                        int routsum2 = 0;
                        int goutsum2 = 0;
                        int boutsum2 = 0;
                        int rinsum2 = 0;
                        int ginsum2 = 0;
                        int binsum2 = 0;
                        for (i = -blurRadius; i <= blurRadius; i++) {
                            int yi2 = Math.max(0, bbs) + x2;
                            int[] sir4 = stack[i + blurRadius];
                            sir4[0] = r[yi2];
                            sir4[1] = g[yi2];
                            sir4[2] = b[yi2];
                            int rbs12 = (blurRadius + 1) - Math.abs(i);
                            rbs2 += r[yi2] * rbs12;
                            gsum2 += g[yi2] * rbs12;
                            bsum2 += b[yi2] * rbs12;
                            if (i > 0) {
                                rinsum2 += sir4[0];
                                ginsum2 += sir4[1];
                                binsum2 += sir4[2];
                            } else {
                                routsum2 += sir4[0];
                                goutsum2 += sir4[1];
                                boutsum2 += sir4[2];
                            }
                            if (i < hm) {
                                bbs += w;
                            }
                        }
                        int yi3 = x2;
                        int stackSum2 = blurRadius;
                        for (int y2 = 0; y2 < h; y2++) {
                            // ANDing with 0xFF000000 keeps the pixel's original alpha, and the
                            // averaged red, green and blue from dv are packed into the lower three
                            // bytes.
                            pix[yi3] = (pix[yi3] & -16777216) | (dv[rbs2] << 16) | (dv[gsum2] << 8) | dv[bsum2];
                            rbs2 -= routsum2;
                            gsum2 -= goutsum2;
                            bsum2 -= boutsum2;
                            int[] sir5 = stack[((stackSum2 - blurRadius) + ((blurRadius * 2) + 1)) % ((blurRadius * 2) + 1)];
                            routsum2 -= sir5[0];
                            goutsum2 -= sir5[1];
                            boutsum2 -= sir5[2];
                            if (x2 == 0) {
                                // Here vmin holds the pixel offset of the entering row (row index
                                // times w), again filled during the first column only.
                                vmin[y2] = Math.min(y2 + blurRadius + 1, hm) * w;
                            }
                            int p3 = x2 + vmin[y2];
                            sir5[0] = r[p3];
                            sir5[1] = g[p3];
                            sir5[2] = b[p3];
                            rinsum2 += sir5[0];
                            ginsum2 += sir5[1];
                            binsum2 += sir5[2];
                            rbs2 += rinsum2;
                            gsum2 += ginsum2;
                            bsum2 += binsum2;
                            stackSum2 = (stackSum2 + 1) % ((blurRadius * 2) + 1);
                            int[] sir6 = stack[stackSum2];
                            routsum2 += sir6[0];
                            goutsum2 += sir6[1];
                            boutsum2 += sir6[2];
                            rinsum2 -= sir6[0];
                            ginsum2 -= sir6[1];
                            binsum2 -= sir6[2];
                            yi3 += w;
                        }
                    }
                    // Writes the blurred pixels back into blurBitmap, which the code after the
                    // catch uses on both paths.
                    blurBitmap.setPixels(pix, 0, w, 0, 0, w, h);
                }
                // With sampling 2, the 500x300 blur is scaled back to 1000x600 with filtering, and
                // the small copy is recycled because only the scaled one is kept.
                if (cacheConfig.sampling == 1) {
                    result = blurBitmap;
                } else {
                    result = Bitmap.createScaledBitmap(blurBitmap, cacheConfig.width, cacheConfig.height, true);
                    blurBitmap.recycle();
                }
                break;
            }
            // Reached with i at 0 or 1: a zero width or height stops the loop with no bitmap.
            if (dimensions[i] == 0) {
                result = null;
                break;
            }
            i++;
        }
        // Building the drawable with the activity's resources gives it the activity's display
        // density.
        imageView.setImageDrawable(new BitmapDrawable(mActivity.getResources(), result));
    }
}
