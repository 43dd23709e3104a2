// Compile stand-in for androidx.core's InputContentInfoCompat base implementation (used by the library copies only; no job).
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentBase {
    public InputContentBase(Uri contentUri, ClipDescription description, Uri linkUri) {}
}
