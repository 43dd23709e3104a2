package imaging;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.palette.graphics.Palette;

/**
 * Makes a bitmap's palette in the background and hands it to the listener, when the listener takes
 * palettes.
 */
public final class BitmapTask extends AsyncTask<Bitmap, Void, Palette> {
    public final Palette.Builder builder;
    public final Object listener;

    public BitmapTask(Palette.Builder builder, Object listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    protected Palette doInBackground(Bitmap... bitmaps) {
        return builder.generate();
    }

    @Override
    protected void onPostExecute(Palette palette) {
        if (listener instanceof Palette.PaletteAsyncListener) {
            ((Palette.PaletteAsyncListener) listener).onGenerated(palette);
        }
    }
}
