// Compile stand-in for androidx.core's SoftwareKeyboardControllerCompat API 30 implementation (used by the library copies only; no job).
package viewcompat;

import android.view.View;

public class KeyboardControllerImpl {
    public View view;

    public KeyboardControllerImpl(int kind, View view) {}
}
