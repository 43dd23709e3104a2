// Compile stand-in for media3's DecoderAudioRenderer (used by the library copies only; no job).
package sound;

public class AudioRendererCore {
    public AudioEvents events;
}
