// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import android.app.NotificationManager;
import android.os.Handler;

import L.i;
import U0.r_2;
import ir.allanex.hamrazm.player.MergedSessionService;

public class q0_2 {
    public MergedSessionService j;
    public Notifier l;
    public Handler m;
    public int r;
    public Object s;
    public boolean t;
    public boolean v;

    public q0_2(MergedSessionService service, r_2 renderersFactory, i helper) {
    }

    public w_2 a(w0_2 session) {
        return null;
    }

    public boolean b(boolean startInForeground) {
        return false;
    }

    public boolean c(w0_2 session) {
        return false;
    }

    public static class Notifier {
        public NotificationManager b;
    }
}
