// Compile stand-in for media3's Util (used by the library copies only; no job).
package media;

public class MediaUtil {
    public static String deviceInfo;
}
