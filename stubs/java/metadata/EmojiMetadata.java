// Compile stand-in for emoji2's MetadataRepo (used by the library copies only; no job).
package metadata;

import android.graphics.Typeface;

public class EmojiMetadata {
    public EmojiMetadata(Typeface typeface, Object metadataList) {}
}
