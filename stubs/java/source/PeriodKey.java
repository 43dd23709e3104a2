// Compile stand-in for media3's MediaSource.MediaPeriodId (used by the library copies only; no job).
package source;

public class PeriodKey {
    public Object periodUid;

    public boolean isAd() {
        return false;
    }
}
