// Compile stand-in for media3 session's MediaSessionLegacyStub (used by the library copies only; no job).
package session;

import android.os.RemoteException;

public class LegacyStub {
    public Controllers connectedControllers;
    public CompatSession compatSession;

    public static class Controllers {
        public void broadcast(int kind, Object player) throws RemoteException {}
    }

    public static class CompatSession {
        public Object impl;
    }
}
