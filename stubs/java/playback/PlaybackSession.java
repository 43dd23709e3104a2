// Compile stand-in for a media3 internal that refreshes its state (used by the library copies only; no job).
package playback;

public class PlaybackSession {
    public void refresh() {}
}
