// Compile stand-in for androidx.core's ActivityRecreator runnables (used by the library copies only; no job).
package tasks;

public class TaggedRunnable implements Runnable {
    public TaggedRunnable(Object target, int kind, Object argument) {}

    @Override
    public void run() {}
}
