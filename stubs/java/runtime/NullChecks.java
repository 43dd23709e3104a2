// Compile stand-in for Kotlin's Intrinsics (used by the library copies only; no job).
package runtime;

public class NullChecks {
    public static void checkParameter(Object value, String name) {}
}
