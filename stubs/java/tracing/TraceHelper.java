// Compile stand-in for androidx.tracing's Trace (used by the library copies only; no job).
package tracing;

public class TraceHelper {
    public static int state;
}
