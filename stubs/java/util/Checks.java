// Compile stand-in for media3's Assertions (used by the library copies only; no job).
package util;

public class Checks {
    public static void checkArgument(boolean expression) {}

    public static void checkState(boolean expression) {}

    public static Object checkNotNull(Object reference) {
        return reference;
    }

    public static Object checkNotNull(Object reference, String message) {
        return reference;
    }
}
