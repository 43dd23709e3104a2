// Compile stand-in for media3's Log (used by the library copies only; no job).
package util;

public class Logs {
    public static void error(String tag, String message, Throwable throwable) {}

    public static void warn(String tag, String message, Throwable throwable) {}

    public static void info(String tag, String message) {}
}
