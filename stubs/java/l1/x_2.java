// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package l1;

import android.content.Intent;
import android.os.IBinder;

public class x_2 {
    public IBinder onBind(Intent intent) {
        return null;
    }
}
