// Compile stand-in for a media3 internal that holds a value and notifies on its looper (used by the library copies only; no job).
package util;

public class ValueStore {
    public Object state;
    public Object handler;
    public int pendingUpdates;
    public Object current;

    public void enqueue(Runnable task) {}

    public void setCurrent(int value) {}
}
