// Compile stand-in for androidx.media's IMediaSession (used by the library copies only; no job).
package legacy;

import android.os.RemoteException;

public interface SessionBinder {
    void registerCallbackStub(CallbackStub stub) throws RemoteException;
}
