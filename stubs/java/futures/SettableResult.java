// Compile stand-in for media3/Guava's SettableFuture (used by the library copies only; no job).
package futures;

public class SettableResult {
    public Object state;

    public boolean complete(Object value) {
        return false;
    }
}
