// Compile stand-in for media3's Util build constants (used by the library copies only; no job).
package util;

public class BuildInfo {
    public static String description;
}
