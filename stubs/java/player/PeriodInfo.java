// Compile stand-in for media3's Timeline.Period (used by the library copies only; no job).
package player;

public class PeriodInfo {
    public long offsetUs;
}
