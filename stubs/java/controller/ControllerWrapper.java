// Compile stand-in for androidx.media's MediaControllerCompat (used by the library copies only; no job).
package controller;

import android.content.Context;
import legacy.SessionKey;

public class ControllerWrapper {
    public Object callbacks;
    public Object impl;

    public ControllerWrapper(Context context, SessionKey token) {}
}
