// Compile stand-in for androidx.core's InputContentInfoCompat API 25 implementation (used by the library copies only; no job).
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentApi25 {
    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {}
}
