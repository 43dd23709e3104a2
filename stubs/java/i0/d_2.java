// Compile stand-in for a media3 internal named by the first commit's copy of the session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package i0;

public class d_2 {
    public static void a(String message, boolean expression) {
    }

    public static void d(Object reference, String message) {
    }

    public static void g(boolean expression) {
    }

    public static void h(Object reference) {
    }

    public static void i(Object reference, String message) {
    }
}
