// Compile stand-in for androidx.lifecycle's LifecycleRegistry as a shrunk copy names it (used by the library copies only; no job).
package androidx.lifecycle;

public class t_2 {
    public void d(l_2 event) {}
}
