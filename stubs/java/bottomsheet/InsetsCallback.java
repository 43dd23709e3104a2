// Compile stand-in for material's BottomSheetDialog.EdgeToEdgeCallback (used by the library copies only; no job).
package bottomsheet;

import android.view.View;
import android.view.Window;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import viewcompat.WindowInsetsState;

public class InsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public InsetsCallback(View sheet, WindowInsetsState insets) {}

    public void setWindow(Window window) {}

    @Override
    public void onStateChanged(View sheet, int state) {}

    @Override
    public void onSlide(View sheet, float offset) {}
}
