// Compile stand-in for media3's SlidingPercentile (used by the library copies only; no job).
package bandwidth;

import java.util.ArrayList;

public class SampleWindow {
    public final ArrayList entries = new ArrayList();
    public int sortOrder;
    public int nextSampleIndex;
    public int totalWeight;
}
