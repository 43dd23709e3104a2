// Compile stand-in for Guava's AbstractFuture.Cancellation (used by the library copies only; no job).
package futures;

public class CancelledMarker {}
