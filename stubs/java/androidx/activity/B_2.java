// Compile stand-in for androidx.activity's OnBackPressedDispatcher (used by the library copies only; no job).
package androidx.activity;

public class B_2 {}
