// Compile stand-in for media3 session's MediaSession as the notification manager holds it (used by the library copies only; no job).
package session;

public class ActiveSession {
    public Controller controller;

    public static class Controller {
        public int getConnectionState() {
            return 0;
        }
    }
}
