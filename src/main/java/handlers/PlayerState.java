package handlers;

/**
 * The player's state as the music player screen shows it: position and duration in milliseconds,
 * whether it plays, and whether playback has finished for good (the screen then closes).
 */
public class PlayerState {
    public final long position;
    public final long duration;
    public final boolean playing;
    public final boolean finished;

    public PlayerState(long position, long duration, boolean playing, boolean finished) {
        this.position = position;
        this.duration = duration;
        this.playing = playing;
        this.finished = finished;
    }
}
