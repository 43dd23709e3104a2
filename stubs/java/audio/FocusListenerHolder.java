// Compile stand-in for media3's AudioFocusRequestCompat listener holder (used by the library copies only; no job).
package audio;

import android.media.AudioManager;

public class FocusListenerHolder {
    public AudioManager.OnAudioFocusChangeListener listener;
}
