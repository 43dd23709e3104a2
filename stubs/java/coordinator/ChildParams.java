// Compile stand-in for androidx.coordinatorlayout's CoordinatorLayout.LayoutParams (used by the library copies only; no job).
package coordinator;

import android.view.ViewGroup;

public class ChildParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public ChildParams(int width, int height) {
        super(width, height);
    }
}
