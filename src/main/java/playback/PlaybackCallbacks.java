package playback;

/** The playback notification's content callbacks: the manager keeps them; the player gives the content. */
public final class PlaybackCallbacks {
}
