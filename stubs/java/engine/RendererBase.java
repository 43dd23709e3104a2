// Compile stand-in for media3's BaseRenderer (used by the library copies only; no job).
package engine;

public class RendererBase {
    public int index;
}
