// Compile stand-in for material's SideSheetBehavior (not in material 1.6.0) (used by the library copies only; no job).
package com.google.android.material.sidesheet;

import android.view.View;
import drag.DragHelper;
import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference p;
    public DragHelper i;
    public int h;

    public void y(View child, int state, boolean animate) {}

    public void w(int state) {}
}
