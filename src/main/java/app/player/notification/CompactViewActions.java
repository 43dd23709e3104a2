package app.player.notification;

import androidx.media.app.NotificationCompat;

/** The playback notification's media style, with the buttons shown in its compact view. */
public final class CompactViewActions extends NotificationCompat.MediaStyle {

    public CompactViewActions(int[] actionsInCompactView) {
        setShowActionsInCompactView(actionsInCompactView);
    }
}
