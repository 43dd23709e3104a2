// Compile stand-in for media3's ExoPlayerImpl as the audio session task reaches it (used by the library copies only; no job).
package engine;

import android.content.Context;
import media.EventDispatcher;

public class PlayerEngine {
    public Context context;
    public EventDispatcher dispatcher;
}
