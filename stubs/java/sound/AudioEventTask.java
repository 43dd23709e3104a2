// Compile stand-in for a media3 audio event runnable (used by the library copies only; no job).
package sound;

public class AudioEventTask implements Runnable {
    public AudioEventTask(AudioEvents events, Object argument, int kind) {}

    @Override
    public void run() {}
}
