// Compile stand-in for media3's AudioManagerCompat holder (used by the library copies only; no job).
package audio;

import android.media.AudioManager;

public class AudioHolder {
    public static AudioManager audioManager;
}
