// Compile stand-in for an androidx.fragment internal as a shrunk copy names it (used by the library copies only; no job).
package androidx.fragment.app;

public class S_2 {
    public void a() {}
}
