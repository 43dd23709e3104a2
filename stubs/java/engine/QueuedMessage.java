// Compile stand-in for media3's PlayerMessage (used by the library copies only; no job).
package engine;

public class QueuedMessage {
    public Target target;
    public int type;
    public Object payload;

    public void markProcessed(boolean processed) {}

    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackFailure;
    }
}
