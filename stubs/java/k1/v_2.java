// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package k1;

import C2.I_2;

public class v_2 {
    public boolean U() {
        return false;
    }

    public I_2 Z() {
        return null;
    }
}
