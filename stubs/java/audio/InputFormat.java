// Compile stand-in for a media3 audio input format (used by the library copies only; no job).
package audio;

import java.nio.ByteBuffer;

public class InputFormat {
    public int encoding;
    public ByteBuffer buffer;
}
