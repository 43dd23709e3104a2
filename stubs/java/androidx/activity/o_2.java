// Compile stand-in for an androidx.activity internal holding a static value (used by the library copies only; no job).
package androidx.activity;

public class o_2 {
    public static int B;
}
