// Compile stand-in for media3's RendererHolder (used by the library copies only; no job).
package renderers;

public class RendererEntry {
    public Object renderer;
}
