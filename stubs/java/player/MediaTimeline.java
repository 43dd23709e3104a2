// Compile stand-in for media3's Timeline (used by the library copies only; no job).
package player;

public class MediaTimeline {
    public boolean isEmpty() {
        return true;
    }

    public PeriodInfo getPeriod(Object periodUid, PeriodInfo period) {
        return period;
    }
}
