// Compile stand-in for a media3 runnable that reports an audio session id (used by the library copies only; no job).
package media;

public class AudioSessionTask implements Runnable {
    public AudioSessionTask(EventDispatcher dispatcher, Integer sessionId, int kind) {}

    @Override
    public void run() {}
}
