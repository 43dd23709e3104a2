// Compile stand-in for Guava's forwarding future (used by the library copies only; no job).
package futures;

import java.util.concurrent.Future;

public abstract class ForwardingResult implements Future {
}
