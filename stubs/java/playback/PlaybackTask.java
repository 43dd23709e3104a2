// Compile stand-in for a media3 internal task (used by the library copies only; no job).
package playback;

public class PlaybackTask {
    public void execute() {}
}
