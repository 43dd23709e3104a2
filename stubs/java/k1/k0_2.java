// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

public class k0_2 {
    public k0_2(q0_2 impl, int count, w0_2 session) {
    }
}
