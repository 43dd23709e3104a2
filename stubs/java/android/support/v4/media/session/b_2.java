// Compile stand-in for helpers merged by a shrinker (Util.toUpperInvariant, TraceCompat.beginSection, TypefaceCompatUtil.mmap) (used by the library copies only; no job).
package android.support.v4.media.session;

import android.content.Context;
import android.net.Uri;
import java.nio.MappedByteBuffer;

public class b_2 {
    public static String h0(String text) {
        return text;
    }

    public static void c(String section) {}

    public static MappedByteBuffer R(Context context, Uri uri) {
        return null;
    }
}
