// Compile stand-in for a guard released after a posted task (androidx internal) (used by the library copies only; no job).
package host;

public class TaskGuard {
    public void release() {}
}
