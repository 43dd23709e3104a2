// Compile stand-in for media3's AudioBecomingNoisyManager (used by the library copies only; no job).
package holders;

public class ReceiverRegistration {
    public Object context;
    public Object receiver;
    public boolean registered;
}
