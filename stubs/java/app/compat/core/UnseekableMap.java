// Compile stand-in for media3's SeekMap.Unseekable (used by the library copies only; no job).
package app.compat.core;

public class UnseekableMap {
    public UnseekableMap(long durationUs) {}
}
