// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package U0;

import K2.c_2;

public class r_2 {
    public r_2(c_2 builder) {
    }
}
