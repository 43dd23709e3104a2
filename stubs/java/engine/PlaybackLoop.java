// Compile stand-in for media3's ExoPlayerImplInternal (used by the library copies only; no job).
package engine;

import analytics.EventCollector;
import renderers.RendererEntry;

public class PlaybackLoop {
    public RendererEntry[] rendererHolders = new RendererEntry[0];
    public EventCollector analytics;
}
