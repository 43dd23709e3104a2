// Compile stand-in for a fragment dispatch callback (androidx.fragment) (used by the library copies only; no job).
package callback;

public interface Callback {
    void dispatchStart();
}
