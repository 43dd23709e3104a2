// Compile stand-in for media3's ExoPlayerImpl.MediaSourceHolderSnapshot (used by the library copies only; no job).
package engine;

import player.MediaTimeline;

public class SourceHolder {
    public MediaTimeline timeline;
}
