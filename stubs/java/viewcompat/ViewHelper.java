// Compile stand-in for androidx.core's ViewCompat (used by the library copies only; no job).
package viewcompat;

import java.util.WeakHashMap;

public class ViewHelper {
    public static WeakHashMap animatorMap;
}
