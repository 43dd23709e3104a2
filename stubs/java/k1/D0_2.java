// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import android.net.Uri;
import android.os.Handler;

import l1.x_2;

public class D0_2 {
    public Object a;
    public Uri b;
    public String i;
    public Handler l;
    public x_2 w;
    public Holder h;

    public boolean j() {
        return false;
    }

    public void s() {
    }

    public static class Holder {
        public Inner k;
    }

    public static class Inner {
        public Object k;
    }
}
