// Compile stand-in for androidx.lifecycle's Lifecycle.Event as a shrunk copy names it (used by the library copies only; no job).
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
