// Compile stand-in for media3's DefaultBandwidthMeter network type listener (used by the library copies only; no job).
package bandwidth;

public class NetworkTypeListener {
    public BandwidthEstimator meter;
}
