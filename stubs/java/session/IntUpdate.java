// Compile stand-in for a media3 session internal that updates an int state (used by the library copies only; no job).
package session;

public class IntUpdate {
    public IntUpdate(int value, int kind) {}

    public Object apply(Object state) {
        return state;
    }
}
