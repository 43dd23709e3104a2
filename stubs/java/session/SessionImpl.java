// Compile stand-in for media3 session's MediaSessionImpl (used by the library copies only; no job).
package session;

import android.content.Intent;

public class SessionImpl {
    public LegacyStub legacyStub;
    public WrappedPlayer playerWrapper;
    public PlayerListenerImpl playerListener;
    public PlayerInfoSnapshot playerInfo;

    public Boolean queryReady() {
        return Boolean.FALSE;
    }

    public void updateCommands(Object commands) {}

    public ControllerHandle mediaButtonController() {
        return null;
    }

    public boolean handleMediaButtonIntent(ControllerHandle controller, Intent intent) {
        return false;
    }
}
