// Compile stand-in for androidx.media's MediaControllerCompat.Callback framework bridge (used by the library copies only; no job).
package legacy;

import android.media.session.MediaController;

public class FrameworkCallback extends MediaController.Callback {
}
