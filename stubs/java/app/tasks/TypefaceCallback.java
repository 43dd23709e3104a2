// Compile stand-in for androidx.core's ResourcesCompat.FontCallback (used by the library copies only; no job).
package app.tasks;

import android.graphics.Typeface;

public class TypefaceCallback {
    public void onTypefaceReady(Typeface typeface) {}

    public void onTypefaceFailed(int reason) {}
}
