package handlers;

/** Asks the home screen to stop the music service. */
public final class PlayMusicEvent {
}
