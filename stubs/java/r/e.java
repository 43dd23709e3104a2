// Compile stand-in for a media3 internal named by the first commit's copy of the session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package r;

import java.util.HashMap;

public class e extends HashMap {
    public e(int capacity) {
    }
}
