package insets;

import android.view.Window;

import helpers.InsetsController;

import support.SourceWrapper;

/**
 * The full-screen controller chosen on API 26+; see helpers.InsetsController.
 */
public final class Api26Controller extends InsetsController {
    public Api26Controller(Window window, SourceWrapper source, int kind) {
        super(window, source);
    }
}
