// Compile stand-in for media3's MediaMetricsListener (used by the library copies only; no job).
package analytics;

import android.media.metrics.PlaybackSession;

public class MetricsListener {
    public PlaybackSession playbackSession;
}
