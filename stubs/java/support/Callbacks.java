// Compile stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback and media3's audio manager access (used by the library copies only; no job).
package support;

import android.content.Context;
import android.media.AudioManager;
import metadata.EmojiMetadata;

public class Callbacks {
    public static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void onLoaded(EmojiMetadata metadata) {}

    public void onFailed(Throwable throwable) {}
}
