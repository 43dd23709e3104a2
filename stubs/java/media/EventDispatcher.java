// Compile stand-in for media3's ExoPlayerImpl listener set holder (used by the library copies only; no job).
package media;

public class EventDispatcher {
    public Integer audioSessionId;
    public Object handler;
}
