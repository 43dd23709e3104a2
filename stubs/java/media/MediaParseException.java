// Compile stand-in for media3's ParserException (used by the library copies only; no job).
package media;

public class MediaParseException extends Exception {
    public static MediaParseException malformedContainer(Throwable cause, String message) {
        return new MediaParseException();
    }
}
