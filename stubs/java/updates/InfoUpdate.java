// Compile stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate (used by the library copies only; no job).
package updates;

public class InfoUpdate {
    public int ackCount;
    public boolean hasDiscontinuity;
    public int reason;
    public Object info;
}
