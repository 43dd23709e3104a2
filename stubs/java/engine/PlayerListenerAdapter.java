// Compile stand-in for media3's ExoPlayerImpl.ComponentListener (used by the library copies only; no job).
package engine;

public class PlayerListenerAdapter {
    public PlaybackEngine player;
}
