package insets;

import android.view.Window;

import helpers.InsetsController;

import support.SourceWrapper;

/**
 * The full-screen controller chosen on API 30+; see helpers.InsetsController.
 */
public final class Api30Controller extends InsetsController {
    public Api30Controller(Window window, SourceWrapper source, int kind) {
        super(window, source);
    }
}
