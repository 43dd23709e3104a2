// Compile stand-in for media3's ExoPlaybackException (used by the library copies only; no job).
package engine;

public class PlaybackFailure extends Exception {
}
