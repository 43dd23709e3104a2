// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package K2;

import android.content.Context;

public class c_2 {
    public boolean k;

    public c_2(Context context) {
    }
}
