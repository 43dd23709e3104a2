// Compile stand-in for media3 ui's PlayerControlView (used by the library copies only; no job).
package controls;

public class ControlPanel {
    public void updateAll() {}
}
