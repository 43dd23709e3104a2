// Compile stand-in for a media3 internal named by the copy of media3's session service
// (ir.allanex.hamrazm.player.MergedSessionService); nothing runs it, no job.
package C2;

public class a0_2 extends I_2 {
    public static a0_2 n;
}
