// Compile stand-in for androidx.core's AccessibilityNodeProviderCompat API 26 bridge (used by the library copies only; no job).
package accessibility;

public class NodeProviderApi26 {
    public NodeProviderApi26(Object provider) {}
}
