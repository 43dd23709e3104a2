/*
 * Collects the playback notification's settings in public fields and a scratch Notification, then
 * copies them into NotificationCompat.Builder when build() runs. Fields, actions and setFlag calls
 * may come in any order, because only build() applies them. build() first clears the builder's
 * existing actions, so the buttons always come from the actions list alone.
 */
package app.dispatch;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * The playback notification's builder: the manager sets its fields and buttons, and build() hands
 * them to {@link NotificationCompat.Builder}. The style and large icon are the builder's own.
 */
public final class MediaNotificationBuilder extends NotificationCompat.Builder {
    private static final int MAX_LENGTH = 5 * 1024;

    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    /** Holds the delete intent, small icon, defaults, when and flags until build(). */
    public final Notification notification = new Notification();
    public int visibility;
    public int badgeIconType;
    public int priority;
    public boolean colorized;
    public boolean colorizedSet;
    public boolean showWhen;
    public boolean useChronometer;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;

    public MediaNotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence limitLength(CharSequence text) {
        // Text of 5121 characters comes back as its first 5120. Shorter text and null pass through
        // unchanged.
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @Override
    public Notification build() {
        // mActions is NotificationCompat.Builder's own list. Clearing it keeps repeated build()
        // calls from adding the same buttons twice.
        mActions.clear();
        for (NotificationAction action : actions) {
            addAction(action.icon, action.title, action.intent);
        }
        setDeleteIntent(notification.deleteIntent);
        setSmallIcon(notification.icon);
        setDefaults(notification.defaults);
        setWhen(notification.when);
        // Only the ongoing and only-alert-once bits of flags are passed on; any other bit set with
        // setFlag has no effect on the result.
        setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        setVisibility(visibility);
        // setColorized is called only when colorizedSet is true; otherwise the builder's own
        // setting stays.
        if (colorizedSet) {
            setColorized(colorized);
        }
        setBadgeIconType(badgeIconType);
        setPriority(priority);
        setShowWhen(showWhen);
        setUsesChronometer(useChronometer);
        setContentTitle(contentTitle);
        setContentText(contentText);
        setSubText(subText);
        return super.build();
    }
}
