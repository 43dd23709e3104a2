// Compile stand-in for lifecycle-process's ProcessLifecycleOwner (not on the class path) (used by the library copies only; no job).
package androidx.lifecycle;

public class B_2 {
    public int j;
    public int k;
    public boolean l;
    public boolean m;
    public LifecycleRegistry o;
}
