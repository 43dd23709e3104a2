// Compile stand-in for media3's ExoPlayerImpl (used by the library copies only; no job).
package engine;

import analytics.EventCollector;
import java.util.ArrayList;
import java.util.List;
import player.PeriodInfo;
import util.ValueStore;

public class PlaybackEngine {
    public float volume;
    public long seekLimitMs;
    public int pendingAcks;
    public int pendingReason;
    public boolean hasPendingDiscontinuity;
    public PlaybackState info;
    public int maskIndex;
    public long maskPosition;
    public final List holders = new ArrayList();
    public final PeriodInfo period = new PeriodInfo();
    public EventCollector analytics;
    public ValueStore listeners;

    /**
     * Empty here, so a call from any thread passes, while media3's ExoPlayerImpl checks for the
     * application thread.
     */
    public void verifyThread() {}

    public void updateInfo(PlaybackState info, int changeReason, boolean positionChanged, int discontinuityReason,
            long positionUs, int oldMaskIndex, boolean repeat) {}

    public void updatePlayWhenReady(int reason, boolean playWhenReady) {}
}
