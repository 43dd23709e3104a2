// Compile stand-in for androidx.activity's ComponentActivity (used by the library copies only; no job).
package host;

public class ComponentHost {
    public final Lifecycle lifecycle = new Lifecycle();

    public static class Lifecycle {
        public void register(Object observer) {}
    }
}
