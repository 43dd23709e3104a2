// Compile stand-in for media3's DecoderQueryException / unsupported format error (used by the library copies only; no job).
package audio;

public class UnsupportedFormatException extends Exception {
}
