// Compile stand-in for media3's TrackSelectionParameters (used by the library copies only; no job).
package player;

public class TrackSettings {}
