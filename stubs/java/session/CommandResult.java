// Compile stand-in for media3 session's SessionResult (used by the library copies only; no job).
package session;

import android.os.Bundle;

public class CommandResult {
    public int code;
    public Bundle extras;

    public CommandResult(int code) {
        this.code = code;
    }
}
