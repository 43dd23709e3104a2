// Compile stand-in for media3's MediaCodecSelector (used by the library copies only; no job).
package audio;

public interface CodecSelector {}
