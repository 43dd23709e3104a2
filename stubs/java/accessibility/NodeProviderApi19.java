// Compile stand-in for androidx.core's AccessibilityNodeProviderCompat API 19 bridge (used by the library copies only; no job).
package accessibility;

public class NodeProviderApi19 {
    public NodeProviderApi19(Object provider) {}
}
