// Compile stand-in for Guava's ImmediateFuture (used by the library copies only; no job).
package futures;

public class ImmediateResult {
    public Object value;
}
