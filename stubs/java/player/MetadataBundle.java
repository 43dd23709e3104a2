// Compile stand-in for media3's MediaMetadata (used by the library copies only; no job).
package player;

public class MetadataBundle {
    public static final MetadataBundle BLANK = new MetadataBundle();
}
