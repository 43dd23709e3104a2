package callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * An image load's listener, by kind (18: the music player's cover): a subclass takes the loaded
 * bitmap in {@link #onBitmapLoaded}.
 */
public class BitmapCallback implements ImageLoadingListener {
    public final int kind;

    public BitmapCallback(int kind) {
        this.kind = kind;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onBitmapLoaded(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
