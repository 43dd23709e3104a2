// Compile stand-in for a media3 internal named by the first commit's copy of the session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

public class q1_2 {
    public static void g(l_2 controller) {
    }
}
