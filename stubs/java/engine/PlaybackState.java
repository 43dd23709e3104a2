// Compile stand-in for media3's PlaybackInfo (used by the library copies only; no job).
package engine;

import player.MediaTimeline;
import source.PeriodKey;

public class PlaybackState {
    public MediaTimeline timeline;
    public PeriodKey periodKey;
    public long requestedPosition;
    public long currentPosition;
}
