// Compile stand-in for media3's DecoderCounters (used by the library copies only; no job).
package engine;

public class DecoderStats {}
