package helpers;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import support.SourceWrapper;

/**
 * Hides the system bars of a window; androidx's WindowInsetsControllerCompat does the work for each API level.
 */
public class InsetsController {
    public final WindowInsetsControllerCompat controller;

    public InsetsController(Window window, SourceWrapper source) {
        this.controller = new WindowInsetsControllerCompat(window, source.view);
    }

    public final void hideSystemBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public final void setImmersiveBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
