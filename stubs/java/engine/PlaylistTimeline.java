// Compile stand-in for media3's PlaylistTimeline (used by the library copies only; no job).
package engine;

import player.MediaTimeline;

public class PlaylistTimeline extends MediaTimeline {
    public MediaTimeline[] timelines = new MediaTimeline[0];
}
