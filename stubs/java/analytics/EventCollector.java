// Compile stand-in for media3's DefaultAnalyticsCollector (used by the library copies only; no job).
package analytics;

import source.PeriodKey;

public class EventCollector {
    public final PeriodQueue periodQueue = new PeriodQueue();

    public Object currentEventTime() {
        return null;
    }

    public Object eventTime(PeriodKey periodKey) {
        return null;
    }

    public void dispatch(Object eventTime, int eventFlag, Object event) {}

    public static class PeriodQueue {
        public Object readingPeriod;
    }
}
