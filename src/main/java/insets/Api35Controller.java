package insets;

import android.view.Window;

import helpers.InsetsController;

import support.SourceWrapper;

/**
 * The full-screen controller chosen on API 35+; see helpers.InsetsController.
 */
public final class Api35Controller extends InsetsController {
    public Api35Controller(Window window, SourceWrapper source, int kind) {
        super(window, source);
    }
}
