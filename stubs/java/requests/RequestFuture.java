// Compile stand-in for a library request future (used by the library copies only; no job).
package requests;

public class RequestFuture {
    public boolean complete(Object value) {
        return false;
    }
}
