// Compile stand-in for a pending library request (used by the library copies only; no job).
package requests;

import java.util.HashSet;
import java.util.Set;

public class PendingRequest {
    public boolean done;
    public RequestListener listener;
    public Object result;
    public Owner owner;

    public static class Owner {
        public final Set pending = new HashSet();
    }
}
