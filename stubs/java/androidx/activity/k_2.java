// Compile stand-in for androidx.activity's ReportFullyDrawnExecutor (used by the library copies only; no job).
package androidx.activity;

public class k_2 {
    public Runnable k;
}
