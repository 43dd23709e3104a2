// Compile stand-in for a material time picker internal as a shrunk copy names it (used by the library copies only; no job).
package com.google.android.material.timepicker;

public class e {
    public void m() {}
}
