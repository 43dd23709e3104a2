// Compile stand-in for androidx.media's MediaControllerCompat.MediaControllerImplApi21 (used by the library copies only; no job).
package legacy;

import android.media.session.MediaController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerImpl {
    public MediaController controller;
    public final Object lock = new Object();
    public SessionKey sessionToken;
    public final Map callbackMap = new HashMap();
    public final List pendingCallbacks = new ArrayList();
}
