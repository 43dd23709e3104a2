// Compile stand-in for androidx.fragment's FragmentController as a shrunk copy names it (used by the library copies only; no job).
package androidx.fragment.app;

public class s_2 {
    public s_2 q;

    public void L() {}
}
