// Compile stand-in for emoji2's MetadataListReader (used by the library copies only; no job).
package parsing;

import java.nio.ByteBuffer;

public class MetadataParser {
    public static Object parse(ByteBuffer buffer) {
        return null;
    }
}
