// Compile stand-in for media3's DefaultBandwidthMeter (used by the library copies only; no job).
package bandwidth;

import android.content.Context;

public class BandwidthEstimator {
    public Context context;
    public Object clock;
    public int networkType;
    public boolean resetOnNetworkChange;
    public String countryCode;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedTime;
    public SampleWindow samples;

    /**
     * Always 0 here, while media3's meter gives a default estimate based on network type and
     * country.
     */
    public long initialBitrateEstimate(int networkType) {
        return 0L;
    }

    public void notifyBandwidthSample(int elapsedMs, long bytes, long bitrate) {}
}
