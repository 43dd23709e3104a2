// Compile stand-in for androidx.core's CancellationSignal.OnCancelListener (used by the library copies only; no job).
package os;

public interface CancelListener {}
