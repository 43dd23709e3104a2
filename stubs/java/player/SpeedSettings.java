// Compile stand-in for media3's PlaybackParameters (used by the library copies only; no job).
package player;

public class SpeedSettings {}
