// Compile stand-in for media3 session's MediaControllerImplLegacy (used by the library copies only; no job).
package session;

import android.content.ContextWrapper;
import android.os.Handler;
import controller.ControllerWrapper;

public class LegacyConnector {
    public ContextWrapper context;
    public ControllerWrapper controllerWrapper;
    public LegacyCallback callback;
    public Owner owner;

    public static class Owner {
        public Handler handler;
    }
}
