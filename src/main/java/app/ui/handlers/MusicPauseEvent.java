package app.ui.handlers;

/** Posted when a playing music row is tapped to pause it. */
public final class MusicPauseEvent {
}
