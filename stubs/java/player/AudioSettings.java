// Compile stand-in for media3's AudioAttributes (used by the library copies only; no job).
package player;

public class AudioSettings {
    public static final AudioSettings DEFAULT = new AudioSettings();
}
