// Compile stand-in for androidx.core's TypefaceCompat (used by the library copies only; no job).
package typefaces;

import common.TypefaceFactory;

public class TypefaceLoader {
    public static TypefaceFactory factory;
}
