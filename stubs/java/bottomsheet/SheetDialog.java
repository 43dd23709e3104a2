// Compile stand-in for material's BottomSheetDialog (used by the library copies only; no job).
package bottomsheet;

import android.view.View;
import android.view.Window;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog {
    public BottomSheetBehavior behavior;
    public InsetsCallback insetsCallback;
    public View sheetView;

    public Window getWindow() {
        return null;
    }
}
