// Compile stand-in for media3's ExtractorInput (used by the library copies only; no job).
package app.compat.core;

public class MediaInput {
    public void skipFully(int length, boolean allowEndOfInput) {}

    public void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {}
}
