// Compile stand-in for media3's DeviceInfo (used by the library copies only; no job).
package player;

public class OutputDevice {}
