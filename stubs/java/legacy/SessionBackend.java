// Compile stand-in for androidx.media's MediaSessionCompat.MediaSessionImplApi21 (used by the library copies only; no job).
package legacy;

import android.media.session.MediaSession;

public class SessionBackend {
    public MediaSession frameworkSession;
}
