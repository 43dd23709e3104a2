// Compile stand-in for androidx.core's AccessibilityViewCommand (used by the library copies only; no job).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean slideOut(View child);
}
