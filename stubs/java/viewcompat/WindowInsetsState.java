// Compile stand-in for androidx.core's WindowInsetsCompat (used by the library copies only; no job).
package viewcompat;

public class WindowInsetsState {
    public final Impl impl = new Impl();

    public int getTopInset() {
        return 0;
    }

    public static class Impl {
        public boolean isConsumed() {
            return false;
        }
    }
}
