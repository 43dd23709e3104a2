// Compile stand-in for media3's Player.PositionInfo (used by the library copies only; no job).
package player;

public class PlaybackPosition {}
