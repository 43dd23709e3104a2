/*
 * Builds and maintains a media-style notification for a media3 Player, whose transport buttons
 * come back as package-local broadcasts tagged with this manager's instance id. setPlayer attaches
 * a listener and queues message 1 on a main-looper handler. updateNotification derives the visible
 * buttons from the player's available commands, reuses the cached builder while the button list is
 * unchanged, posts the notification, registers the broadcast receiver on first show and hands the
 * notification to the music service after 500 ms. hideNotification reverses this: it cancels the
 * notification, unregisters the receiver and stops the service. isStarted records whether the
 * notification is shown and guards registration and teardown.
 */
package app.player.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.dispatch.MediaNotificationBuilder;
import app.dispatch.NotificationAction;
import app.dispatch.NotificationHelper;
import app.ui.handlers.PlaybackStateEvent;

import ir.allanex.hamrazm.player.MusicService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.media3.common.util.Assertions;
import util.HandlerCallback;
import androidx.media3.common.util.Util;
import org.greenrobot.eventbus.EventBus;
import receivers.NotificationReceiver;
import service.MusicServiceHolder;
import playback.PlaybackCallbacks;
import androidx.media3.common.Player;
import androidx.core.app.NotificationCompat;
import compat.NotificationPermissionHelper;
import updates.ServiceUpdateTask;

public final class MediaNotificationManager {

    /**
     * May be null; then updateNotification skips the service hand-off and hideNotification neither
     * posts the stop event nor stops the service.
     */
    public final MusicServiceHolder serviceHolder;

    public final Context context;
    public final String channelId;

    public final boolean ongoingEnabled;
    public final boolean useChronometer;
    public final int notificationId;
    public final int priority;
    public final int visibility;
    public final int badgeIconType;
    /**
     * Keyed by broadcast action string and filled once in the constructor; every key is also added
     * to intentFilter so the receiver hears it.
     */
    public final HashMap<String, NotificationAction> actionsById;

    /**
     * Always the empty map, so in updateNotification it is only consulted for keys missing from
     * actionsById, and then yields null.
     */
    public final Map<String, NotificationAction> customActions;
    public final NotificationHelper notificationManager;
    public final PendingIntent dismissIntent;
    public final PlaybackCallbacks playerCallbacks;
    public int smallIconRes;
    /**
     * Post-incremented per construction, so each manager gets a distinct instanceId for its
     * PendingIntent request codes and INSTANCE_ID extras.
     */
    public static int instanceCount = 0;
    public final int instanceId;
    public final Handler handler;
    public Player player;
    public final PlayerEventListener playerListener;
    public final NotificationReceiver broadcastReceiver;
    public final IntentFilter intentFilter;
    /**
     * True from the first post in updateNotification until hideNotification; while false,
     * postUpdateIfStarted queues nothing and the next update registers the receiver.
     */
    public boolean isStarted;
    public boolean showPrevious;
    public boolean showNext;
    public boolean showRewind;
    public boolean showFastForward;
    public boolean showPlayPause;
    public final boolean showPlayButtonIfSuppressed;
    /**
     * Counts updates made without a supplied bitmap; nothing in this class reads it.
     */
    public int artworkRequests;
    /**
     * Kept between updates and rebuilt only when the button list changes; null after an idle
     * player with an empty timeline.
     */
    public MediaNotificationBuilder builder;
    /**
     * The button list the cached builder was built with, compared on each update to decide whether
     * the builder can be reused.
     */
    public ArrayList<NotificationAction> lastActions;


    /**
     * All actions of one manager share instanceId as request code; PendingIntents still stay
     * distinct because their Intent actions differ, and FLAG_UPDATE_CURRENT refreshes the extras
     * of a matching one. setPackage limits delivery to this app.
     */
    public static PendingIntent createActionIntent(
            int instanceId, Context context, String actionAction) {
        Intent intent = new Intent(actionAction).setPackage(context.getPackageName());
        intent.putExtra("INSTANCE_ID", instanceId);
        return PendingIntent.getBroadcast(
                context, instanceId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Fixes channel, notification id 1001, low priority and public visibility, then creates every
     * action PendingIntent and the dismiss intent and gathers their action strings into
     * intentFilter before any update runs.
     */
    public MediaNotificationManager(MusicService musicService, PlaybackCallbacks playerCallbacks, MusicServiceHolder serviceHolder) {

        context = musicService.getApplicationContext();
        channelId = "music_channel";
        notificationId = 1001;
        ongoingEnabled = true;
        useChronometer = true;
        priority = NotificationCompat.PRIORITY_LOW;
        visibility = NotificationCompat.VISIBILITY_PUBLIC;
        this.playerCallbacks = playerCallbacks;
        this.serviceHolder = serviceHolder;
        smallIconRes = 2131230937;

        // instance id
        instanceId = instanceCount++;

        // handler
        Looper looper = Looper.getMainLooper();
        Handler.Callback callback = new HandlerCallback(3, this);
        // Bound to the main looper, so queued messages run on the thread setPlayer requires.
        handler = new Handler(looper, callback);

        badgeIconType = NotificationCompat.BADGE_ICON_SMALL;


        // notificationManager
        notificationManager = new NotificationHelper(context);

        // playerListener
        playerListener = new PlayerEventListener(this);

        // broadcastReceiver
        broadcastReceiver = new NotificationReceiver(4, this);

        // intentFilter
        intentFilter = new IntentFilter();
        showPrevious = true;
        showNext = true;
        showPlayPause = true;
        showPlayButtonIfSuppressed = true;
        showRewind = true;
        showFastForward = true;
        actionsById = new HashMap<>();

        // Each entry pairs an icon resource, a label string resource and a broadcast intent
        // carrying this manager's instance id.
        actionsById.put("androidx.media3.ui.notification.play", new NotificationAction(2131230934,
                context.getString(2131886169),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.play")));


        actionsById.put("androidx.media3.ui.notification.pause", new NotificationAction(2131230933,
                context.getString(2131886168),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.pause")));


        actionsById.put("androidx.media3.ui.notification.stop", new NotificationAction(2131230938,
                context.getString(2131886181),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.stop")));

        actionsById.put("androidx.media3.ui.notification.rewind", new NotificationAction(2131230936,
                context.getString(2131886175),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.rewind")));

        actionsById.put("androidx.media3.ui.notification.ffwd", new NotificationAction(2131230931,
                context.getString(2131886161),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.ffwd")));

        actionsById.put("androidx.media3.ui.notification.prev", new NotificationAction(2131230935,
                context.getString(2131886171),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.prev")));

        actionsById.put("androidx.media3.ui.notification.next", new NotificationAction(2131230932,
                context.getString(2131886165),
                createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.next")));

        // Stop is registered here as well, although updateNotification never puts it in the button
        // list.
        for (String actionAction : actionsById.keySet()) {
            intentFilter.addAction(actionAction);
        }

        customActions = Collections.<String, NotificationAction>emptyMap();
        for (String actionAction : customActions.keySet()) {
            intentFilter.addAction(actionAction);
        }

        // dismissIntent
        dismissIntent = createActionIntent(this.instanceId, context, "androidx.media3.ui.notification.dismiss");

        // Dismiss is not in actionsById, so it is added on its own; it arrives through
        // deleteIntent when the user clears the notification.
        intentFilter.addAction("androidx.media3.ui.notification.dismiss");
    }

    /**
     * Coalesces update requests: at most one message 1 is queued at a time, and none before the
     * notification has been shown.
     */
    public final void postUpdateIfStarted() {
        if (isStarted && !handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Must run on the main thread with a player bound to the main looper, otherwise Assertions
     * throws. Passing the current player does nothing; swapping moves the listener, passing null
     * hides the notification, and attaching a player queues message 1 even before the notification
     * has started.
     */
    public final void setPlayer(Player player) {
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        Assertions.checkArgument(player == null || player.getApplicationLooper() == Looper.getMainLooper());
        if (this.player != player) {
            if (this.player != null) {
                PlayerEventListener listener = playerListener;
                this.player.removeListener(listener);
                if (player == null) {
                    hideNotification();
                }
            }
            this.player = player;
            if (player != null) {
                PlayerEventListener listener = playerListener;
                player.addListener(listener);
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * bitmap may be null, in which case artwork is decoded from the player's metadata. Example for
     * the ongoing flag: STATE_READY with playWhenReady true gives ongoing; paused or STATE_ENDED
     * gives false, so the notification can be swiped away.
     */
    public final void updateNotification(Player player, Bitmap bitmap) {
        // ongoing while buffering or ready and set to play
        boolean ongoing = false;
        int state = player.getPlaybackState();
        boolean isBufferingOrReady = state == Player.STATE_BUFFERING || state == Player.STATE_READY;
        if (isBufferingOrReady && player.getPlayWhenReady()) {
            ongoing = true;
        }

        MediaNotificationBuilder builder = this.builder;
        // An idle player with an empty timeline has nothing to show, so the builder is cleared and
        // the notification hidden further down; without COMMAND_GET_TIMELINE this branch is never
        // taken.
        if (player.getPlaybackState() == Player.STATE_IDLE
                && player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)
                && player.getCurrentTimeline().isEmpty()) {
            lastActions = null;
            builder = null;
        } else {

            boolean canSeekPrevious = player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS);
            boolean canSeekRewind = player.isCommandAvailable(Player.COMMAND_SEEK_BACK);
            boolean canSeekFastForward = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD);
            boolean canSeekNext = player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT);

            // Insertion order is button order: prev, rewind, play or pause, ffwd, next.
            ArrayList<String> stringActions = new ArrayList<>();

            // prev
            if (showPrevious && canSeekPrevious) {
                stringActions.add("androidx.media3.ui.notification.prev");
            }

            // rewind
            if (showRewind && canSeekRewind) {
                stringActions.add("androidx.media3.ui.notification.rewind");
            }

            // play pause
            if (showPlayPause) {
                // Exactly one of play or pause is added, chosen by Util.shouldShowPlayButton.
                if (Util.shouldShowPlayButton(player, showPlayButtonIfSuppressed)) {
                    stringActions.add("androidx.media3.ui.notification.play");
                } else {
                    stringActions.add("androidx.media3.ui.notification.pause");
                }
            }

            // fast forward
            if (showFastForward && canSeekFastForward) {
                stringActions.add("androidx.media3.ui.notification.ffwd");
            }

            // next
            if (showNext && canSeekNext) {
                stringActions.add("androidx.media3.ui.notification.next");
            }

            // new actions
            ArrayList<NotificationAction> newActions = new ArrayList<>(stringActions.size());
            for (int i = 0; i < stringActions.size(); i++) {
                String stringAction = stringActions.get(i);
                // Every string added above is a key of actionsById, so each one resolves here.
                NotificationAction action =
                                actionsById.containsKey(stringAction)
                                        ? actionsById.get(stringAction)
                                        : customActions.get(stringAction);
                if (action != null) {
                    newActions.add(action);
                }
            }

            // List.equals compares element by element with NotificationAction.equals; when the
            // lists match, the old builder and its buttons are kept and only the fields below are
            // refreshed.
            if (builder == null || !newActions.equals(lastActions)) {
                builder = new MediaNotificationBuilder(context, channelId);
                lastActions = newActions;

                for (int i = 0; i < newActions.size(); i++) {
                    NotificationAction action = newActions.get(i);
                    if (action != null) {
                        builder.actions.add(action);
                    }
                }
            }

            // play pause
            int pauseActionIndex = stringActions.indexOf("androidx.media3.ui.notification.pause");
            int playActionIndex = stringActions.indexOf("androidx.media3.ui.notification.play");

            // view actions for compact
            int[] actionsToShowInCompact = new int[3];
            int actionCounter = 0;
            boolean shouldShowPlayButton = Util.shouldShowPlayButton(player, showPlayButtonIfSuppressed);
            if (pauseActionIndex != -1 && !shouldShowPlayButton) {
                actionsToShowInCompact[actionCounter++] = pauseActionIndex;
            } else if (playActionIndex != -1 && shouldShowPlayButton) {
                actionsToShowInCompact[actionCounter++] = playActionIndex;
            }

            // set actions
            CompactViewActions compactViewActions =
                    new CompactViewActions(Arrays.copyOf(actionsToShowInCompact, actionCounter));
            builder.setStyle(compactViewActions);
            // Clearing the notification sends the dismiss broadcast.
            builder.notification.deleteIntent = dismissIntent;
            builder.visibility = visibility;
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
            builder.colorized = ongoingEnabled;
            builder.colorizedSet = true;
            builder.notification.icon = smallIconRes;
            builder.badgeIconType = badgeIconType;
            builder.priority = priority;

            // no default sound, vibration or lights
            builder.notification.defaults = 0;

            // timestamp
            if (useChronometer
                    && player.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)
                    && player.isPlaying()
                    && !player.isPlayingAd()
                    && !player.isCurrentMediaItemDynamic()
                    && player.getPlaybackParameters().speed == 1) {
                // Backdates when by the content position so the chronometer shows elapsed
                // playback; at 90,000 ms into a track the start lies 90 s before now and the
                // chronometer reads 1:30. This only holds at speed 1 for non-ad, non-dynamic
                // playback, so otherwise the time display is turned off.
                builder.notification.when = System.currentTimeMillis() - player.getContentPosition();
                builder.showWhen = true;
                builder.useChronometer = true;
            } else {
                builder.showWhen = false;
                builder.useChronometer = false;
            }

            // general info
            CharSequence contentTitle = "";
            // displayTitle wins when non-empty, then title, then the empty string when title is
            // null or metadata is unavailable.
            if (player.isCommandAvailable(Player.COMMAND_GET_METADATA)) {
                CharSequence displayTitle = player.getMediaMetadata().displayTitle;
                if (TextUtils.isEmpty(displayTitle)) {
                    displayTitle = player.getMediaMetadata().title;
                    if (displayTitle != null) {
                        contentTitle = displayTitle;
                    }
                } else {
                    contentTitle = displayTitle;
                }
            }
            builder.contentTitle = MediaNotificationBuilder.limitLength(contentTitle);

            CharSequence contentMessage = null;
            // artist, falling back to albumArtist when artist is null or empty; may stay null.
            if (player.isCommandAvailable(Player.COMMAND_GET_METADATA)) {
                contentMessage = player.getMediaMetadata().artist;
                if (TextUtils.isEmpty(contentMessage)) {
                    contentMessage = player.getMediaMetadata().albumArtist;
                }
            }
            builder.contentText = MediaNotificationBuilder.limitLength(contentMessage);

            Bitmap tempBitmap = null;

            builder.subText = null;
            // BitmapFactory returns null for bytes it cannot decode, which leaves no large icon.
            if (bitmap == null) {
                artworkRequests++;

                if (player.isCommandAvailable(Player.COMMAND_GET_METADATA)) {
                    byte[] artworkData = player.getMediaMetadata().artworkData;
                    if (artworkData != null) {
                        tempBitmap = BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
                    }
                }
            } else {
                tempBitmap = bitmap;
            }

            builder.setLargeIcon(tempBitmap);
            // Later notify calls with the same id update the notification without alerting again.
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        }

        // Stores the builder, or null from the idle branch, for the next update to reuse.
        this.builder = builder;
        MediaNotificationBuilder build = this.builder;
        if (build == null) {
            hideNotification();
            return;
        }
        Notification notification = build.build();
        NotificationHelper manager = notificationManager;
        // Posting with the fixed id replaces the previous notification instead of adding one.
        manager.notify(notificationId, notification);

        // The receiver is registered only on the change from hidden to shown, matching the single
        // unregister in hideNotification; from Android 13 on, registration goes through
        // NotificationPermissionHelper.
        if (!isStarted) {
            IntentFilter filter = intentFilter;
            Context context = this.context;

            int sdkInt = Build.VERSION.SDK_INT;
            NotificationReceiver receiver = broadcastReceiver;
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter);
            } else {
                NotificationPermissionHelper.registerReceiver(context, receiver, filter);
            }
        }

        // hand the notification to the service after a short delay
        if (serviceHolder != null) {
            // Any pending hand-off is removed first so only the latest notification reaches the
            // service; a new Handler on the calling thread's looper replaces service.handler on
            // every update.
            MusicService service = serviceHolder.service;
            if (service.handler != null && service.notificationProvider != null) {
                service.handler.removeCallbacks(service.notificationProvider);
            }
            service.notificationProvider = new ServiceUpdateTask(service, notificationId, notification);
            (service.handler = new Handler()).postDelayed(service.notificationProvider, 500L);
        }
        // Set last, so the first call above still sees false and registers the receiver.
        isStarted = true;
    }

    /**
     * Acts only while shown, so repeated calls do nothing. With a service holder it also posts a
     * PlaybackStateEvent on the default EventBus and stops the playback service.
     */
    public final void hideNotification() {
        if (isStarted) {
            isStarted = false;
            // Drops any queued message 1 left from before hiding.
            handler.removeMessages(1);
            notificationManager.systemManager.cancel(null, notificationId);
            context.unregisterReceiver(broadcastReceiver);

            MusicServiceHolder holder = serviceHolder;
            if (holder != null) {
                EventBus.getDefault().post(new PlaybackStateEvent(0L, 0L, false, true));
                serviceHolder.service.stopPlaybackService();
            }
        }
    }
}
