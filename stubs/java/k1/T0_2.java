// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import android.os.Binder;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import ir.allanex.hamrazm.player.MergedSessionService;

public class T0_2 extends Binder {
    public Set c = new HashSet();
    public Handler d;
    public Set e = new HashSet();

    public T0_2(MergedSessionService service) {
    }
}
