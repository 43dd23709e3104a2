// Compile stand-in for androidx.core's ContentInfoCompat API 31 helpers (used by the library copies only; no job).
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class ContentInfoApi31 {
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return null;
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {}

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {}

    public static void setFlags(ContentInfo.Builder builder, int flags) {}
}
