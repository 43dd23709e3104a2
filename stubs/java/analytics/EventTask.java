// Compile stand-in for a media3 analytics event lambda (used by the library copies only; no job).
package analytics;

public class EventTask {
    public EventTask(int kind) {}
}
