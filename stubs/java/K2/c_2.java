// Compile stand-in for a media3 internal named by the first commit's copy of the session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package K2;

import android.content.Context;

public class c_2 {
    public boolean k;

    public c_2(Context context) {
    }
}
