// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import android.os.Bundle;

public class e implements Runnable {
    public e(q0_2 impl, w0_2 session, String action, Bundle extras, w_2 controller) {
    }

    @Override
    public void run() {
    }
}
