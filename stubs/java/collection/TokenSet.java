// Compile stand-in for a set of pending tokens (androidx collection) (used by the library copies only; no job).
package collection;

import java.util.HashSet;

public class TokenSet extends HashSet<Object> {
}
