// Compile stand-in for media3 session's IMediaController (used by the library copies only; no job).
package session;

import android.os.IBinder;

public interface RemoteCallback {
    IBinder asBinder();
}
