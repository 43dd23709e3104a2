// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import C2.I_2;

public class l0_2 implements Runnable {
    public l0_2(q0_2 impl, w0_2 session, I_2 queue, k0_2 listener, boolean startInForeground, int kind) {
    }

    @Override
    public void run() {
    }
}
