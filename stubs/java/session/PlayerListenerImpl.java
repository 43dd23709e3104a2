// Compile stand-in for media3 session's MediaSessionImpl.PlayerListener (used by the library copies only; no job).
package session;

public class PlayerListenerImpl {
    public PlayerListenerImpl(SessionImpl session, WrappedPlayer player) {}
}
