// Compile stand-in for media3 session's MediaSession.ControllerInfo (used by the library copies only; no job).
package session;

import android.os.Bundle;
import legacy.CallerInfo;

public class ControllerHandle {
    public ControllerHandle(CallerInfo caller, int libraryVersion, int interfaceVersion, boolean trusted,
            Object callback, Bundle hints) {}
}
