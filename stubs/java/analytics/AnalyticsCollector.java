// Compile stand-in for media3's DefaultAnalyticsCollector (used by the library copies only; no job).
package analytics;

public class AnalyticsCollector {
    public final Listeners listeners = new Listeners();

    public Object currentEventTime() {
        return null;
    }

    public void sendEvent(Object eventTime, int eventFlag, Object event) {}

    public static class Listeners {
        public void flush() {}
    }
}
