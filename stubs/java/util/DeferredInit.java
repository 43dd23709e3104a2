// Compile stand-in for a deferred initialiser of media3's AudioManagerCompat (used by the library copies only; no job).
package util;

public interface DeferredInit {
    void initialize();
}
