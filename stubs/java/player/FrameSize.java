// Compile stand-in for media3's VideoSize (used by the library copies only; no job).
package player;

public class FrameSize {
    public static final FrameSize UNSET = new FrameSize();
}
