// Compile stand-in for media3's PlaybackException (used by the library copies only; no job).
package player;

public class PlayerFault {}
