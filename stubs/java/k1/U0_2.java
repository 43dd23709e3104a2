// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import l1.T_2;
import l1.x_2;

public class U0_2 extends x_2 {
    public U0_2(D0_2 impl) {
    }

    public void a(T_2 root) {
    }
}
