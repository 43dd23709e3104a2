// Compile stand-in for androidx.core's ContentInfoCompat.BuilderCompat (used by the library copies only; no job).
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    ContentInfoWrapper build2();

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
