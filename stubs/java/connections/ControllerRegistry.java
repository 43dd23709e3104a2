// Compile stand-in for media3 session's ConnectedControllersManager (used by the library copies only; no job).
package connections;

import android.os.IBinder;
import session.ControllerHandle;

public class ControllerRegistry {
    public ControllerHandle find(IBinder binder) {
        return null;
    }

    public void remove(ControllerHandle controller) {}

    public void disconnect(ControllerHandle controller) {}
}
