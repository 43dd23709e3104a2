// Compile stand-in for a media3 internal runnable that notifies of a new state (used by the library copies only; no job).
package util;

public class StateNotifier implements Runnable {
    public StateNotifier(ValueStore store, Object state, int kind) {}

    @Override
    public void run() {}
}
