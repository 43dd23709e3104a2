// Compile stand-in for material's SideSheetBehavior.StateSettlingTracker (not in material 1.6.0) (used by the library copies only; no job).
package sheets;

public class StateSettler {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {}
}
