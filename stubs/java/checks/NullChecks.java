// Compile stand-in for Kotlin's Intrinsics (used by the library copies only; no job).
package checks;

public class NullChecks {
    public static void checkNotNullParameter(Object value, String name) {}
}
