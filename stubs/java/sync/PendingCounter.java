// Compile stand-in for a countdown of pending tasks (library internal) (used by the library copies only; no job).
package sync;

public class PendingCounter {
    public final Object lock = new Object();
    public boolean finished;
    public long pendingCount;
    public Throwable error;

    public void fire() {}
}
