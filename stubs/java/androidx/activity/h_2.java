// Compile stand-in for androidx.activity's back-invoker lifecycle observer (used by the library copies only; no job).
package androidx.activity;

public class h_2 {
    public h_2(OnBackPressedDispatcher dispatcher, Object owner) {}
}
