// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import java.util.HashMap;
import java.util.Map;

public class w0_2 {
    public static final Object b = new Object();
    public static final Map c = new HashMap();
    public D0_2 a;

    public Object a() {
        return null;
    }
}
