// Compile stand-in for androidx.core's AccessibilityNodeInfoCompat (used by the library copies only; no job).
package accessibility;

public class NodeInfo {}
