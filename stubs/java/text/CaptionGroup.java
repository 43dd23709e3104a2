// Compile stand-in for media3's CueGroup (used by the library copies only; no job).
package text;

public class CaptionGroup {
    public static final CaptionGroup NONE = new CaptionGroup();
}
