package app.ui.handlers;

import handlers.PlayerState;

/** The player state posted on the event bus; the music player screen takes it as a {@link PlayerState}. */
public final class PlaybackStateEvent extends PlayerState {

    public PlaybackStateEvent(long position, long duration, boolean playing, boolean finished) {
        super(position, duration, playing, finished);
    }
}
