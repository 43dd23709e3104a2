// Compile stand-in for material's ClearTextEndIconDelegate (used by the library copies only; no job).
package endicons;

public class ClearIconDelegate {
    public void animateIcon(boolean show) {}
}
