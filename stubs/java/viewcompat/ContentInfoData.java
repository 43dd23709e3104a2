// Compile stand-in for androidx.core's ContentInfoCompat.Compat (used by the library copies only; no job).
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoData {
    ClipData getClip2();

    int getFlags2();

    ContentInfo unwrap();

    int getSource2();
}
