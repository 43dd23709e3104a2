// Compile stand-in for an androidx.activity internal (used by the library copies only; no job).
package androidx.activity;

public class p_2 {
    public static void a(p_2 target) {}
}
