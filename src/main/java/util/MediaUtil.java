package util;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

/** Another name of media3's {@link Util#shouldShowPlayButton(Player, boolean)}. */
public final class MediaUtil {

    public static boolean shouldShowPlayButton(Player player, boolean playIfSuppressed) {
        return Util.shouldShowPlayButton(player, playIfSuppressed);
    }
}
