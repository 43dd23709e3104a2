// Compile stand-in for androidx.core's FontsContractCompat.FontInfo (used by the library copies only; no job).
package fonts;

import android.net.Uri;

public class FontResult {
    public int resultCode;
    public Uri uri;
}
