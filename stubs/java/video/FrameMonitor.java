// Compile stand-in for a media3 video frame timing internal (used by the library copies only; no job).
package video;

public class FrameMonitor {
    public long elapsedTime;
    public Owner owner;

    public static class Owner {
        public Object target;
    }
}
