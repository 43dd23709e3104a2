// Compile stand-in for a library request listener (used by the library copies only; no job).
package requests;

public interface RequestListener {
    void onComplete(Object result);
}
