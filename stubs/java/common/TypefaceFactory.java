// Compile stand-in for androidx.core's TypefaceCompatBaseImpl (used by the library copies only; no job).
package common;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.provider.FontsContractCompat.FontInfo;

public class TypefaceFactory {
    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        return null;
    }
}
