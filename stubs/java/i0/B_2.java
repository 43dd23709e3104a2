// Compile stand-in for a media3 internal named by the first commit's copy of the session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package i0;

import android.os.Handler;

public class B_2 {
    public static void L(Handler handler, Runnable runnable) {
    }
}
