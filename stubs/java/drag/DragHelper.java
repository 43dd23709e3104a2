// Compile stand-in for androidx.customview's ViewDragHelper (used by the library copies only; no job).
package drag;

public class DragHelper {
    public boolean settle() {
        return false;
    }
}
