// Compile stand-in for media3 session's MediaNotificationManager (used by the library copies only; no job).
package session;

import android.os.Handler;
import collection.TokenSet;

public class ServiceNotifier {
    public boolean released;
    public TokenSet pendingTokens;
    public ActiveSession session;
    public Handler mainHandler;
}
