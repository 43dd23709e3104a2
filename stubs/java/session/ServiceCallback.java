// Compile stand-in for a media3 session callback of the notification manager (used by the library copies only; no job).
package session;

public interface ServiceCallback {
    void onNotifierReady(ServiceNotifier notifier);
}
