/*
 * Moves a bitmap delivered through a dynamic proxy's onImageAvailable callback onto the view's
 * thread by posting a DispatchTask built from the view, the code 22 and that bitmap.
 */
package app.player.notification;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import app.tasks.DispatchTask;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Forwards onImageAvailable calls of a reflective proxy to the player view.
public final class ImageAvailableHandler implements InvocationHandler{
    public final PlayerView playerView;

    public ImageAvailableHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        PlayerView playerView = this.playerView;
        if (method.getName().equals("onImageAvailable")) {
            // Only onImageAvailable is handled, with its bitmap taken from argument index 1; every
            // call, handled or not, returns null.
            final Bitmap bitmap = (Bitmap) objArr[1];
            playerView.post(new DispatchTask(playerView, 22, bitmap));
        }
        return null;
    }
}
