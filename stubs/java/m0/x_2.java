// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package m0;

import android.os.Looper;

public class x_2 {
    public Looper t;

    public void Q0(boolean playWhenReady) {
    }
}
