// Compile stand-in for a media3 video render state (used by the library copies only; no job).
package video;

public class RenderState {
    public boolean resetRequested;
}
