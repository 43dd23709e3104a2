// Compile stand-in for media3's ColorInfo ISO conversions (used by the library copies only; no job).
package media;

public class ColorSpaces {
    public static int colorTransferFromIso(int value) {
        return -1;
    }

    public static int colorSpaceFromIso(int value) {
        return -1;
    }
}
