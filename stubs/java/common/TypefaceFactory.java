// Compile stand-in for androidx.core's TypefaceCompatBaseImpl (used by the library copies only; no job).
package common;

import android.content.Context;
import android.graphics.Typeface;
import fonts.FontResult;

public class TypefaceFactory {
    public Typeface createFromFonts(Context context, FontResult[] fonts, int style) {
        return null;
    }
}
