// Compile stand-in for media3's AudioSink.AudioTrackConfig (used by the library copies only; no job).
package sound;

public class AudioTrackDetails {}
