// Compile stand-in for androidx.core's OnApplyWindowInsetsListener (used by the library copies only; no job).
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
