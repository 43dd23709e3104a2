// Compile stand-in for a media3 analytics event lambda (used by the library copies only; no job).
package session;

public class EventPayload {
    public EventPayload(int kind) {}
}
