// Compile stand-in for media3's AudioRendererEventListener.EventDispatcher (used by the library copies only; no job).
package sound;

import android.os.Handler;
import engine.PlayerListenerAdapter;

public class AudioEvents {
    public PlayerListenerAdapter listener;
    public Handler handler;
}
