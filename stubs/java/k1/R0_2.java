// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import ir.allanex.hamrazm.player.MergedSessionService;

public class R0_2 implements Runnable {
    public R0_2(MergedSessionService service, w0_2 session, int kind) {
    }

    @Override
    public void run() {
    }
}
