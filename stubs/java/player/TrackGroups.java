// Compile stand-in for media3's Tracks (used by the library copies only; no job).
package player;

public class TrackGroups {}
