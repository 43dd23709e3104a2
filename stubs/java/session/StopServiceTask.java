// Compile stand-in for a media3 session runnable that stops its service (used by the library copies only; no job).
package session;

public class StopServiceTask implements Runnable {
    public StopServiceTask(ServiceNotifier notifier, int kind) {}

    @Override
    public void run() {}
}
