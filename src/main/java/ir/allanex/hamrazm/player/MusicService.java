/*
 * A media-session service that plays local music files with one ExoPlayer and keeps a playback
 * notification for it. Activities send it intents whose action names a command, and most commands
 * carry an item or a list as JSON; onStartCommand decodes them and drives the player. onCreate
 * must run before any command, since it builds the player, the session, the listener, the
 * notification channel and the notification manager that later steps use. Static fields hold the
 * current item and the playlist for the process. onDestroy stops playback, then releases the
 * session and then the player, in that order.
 */
package ir.allanex.hamrazm.player;

import org.greenrobot.eventbus.EventBus;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.ui.handlers.PlaybackStateEvent;

import ir.allanex.hamrazm.model.MusicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import playback.ChannelFactory;
import playback.PlayerListener;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import app.player.notification.MediaNotificationManager;

import service.MusicServiceHolder;

import playback.PlaybackCallbacks;

import androidx.core.app.NotificationCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

public class MusicService extends MediaSessionService {
    public final Object lock;
    /**
     * Static, so any code in the process can read it; ACTION_PLAY and ACTION_START_PLAY replace it
     * even when the file turns out to be missing.
     */
    public static MediaItem currentMediaItem;
    public static MusicItem currentItem;
    /**
     * Raw list whose entries are cast to MusicItem; onCreate resets it to an empty LinkedList and
     * ACTION_SET_PLAYLIST replaces it.
     */
    public static List playlist;
    public final Handler mainHandler;
    /**
     * Only read by stopPlaybackService, which skips removing callbacks while it is null.
     */
    public Handler handler;
    public ExoPlayer player;
    public MediaNotificationManager notificationManager;
    public Runnable notificationProvider;
    /**
     * The same instance as this, used as the Context for MusicItem calls in onStartCommand.
     */
    public final MusicService self;
    public MediaSession mediaSession;

    public MusicService() {
        this.lock = new Object();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.self = this;
    }

    /**
     * Returns without starting anything for a null item or a missing file; otherwise it starts the
     * service as a foreground service with ACTION_START_PLAY and the item's JSON.
     */
    public static void playItem(androidx.appcompat.app.AppCompatActivity context, MusicItem musicItem) {
        if (musicItem == null || !musicItem.isFileExists(context)) return;

        Intent svcIntent = new Intent(context, MusicService.class);
        svcIntent.setAction("ACTION_START_PLAY");
        svcIntent.putExtra("music_item", musicItem.toJson());
        ContextCompat.startForegroundService(context, svcIntent);
    }

    /**
     * Runs the session service's own onCreate, which onCreate calls before anything else.
     */
    public final void initBinder() {
        super.onCreate();
    }

    /**
     * Called from onDestroy and runs super.onDestroy, which releases the session service's binder.
     */
    public final void releaseBinder() {
        super.onDestroy();
    }

    /**
     * The media session service handles media button and custom notification intents, picking the
     * target session by the intent's data URI. Always returns 1, and onStartCommand ignores the value.
     */
    public final int handleCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * While any session's player is playing, the service keeps running. Otherwise every player is
     * paused and the service stops.
     */
    public final void stopIfNotPlaying(Intent intent) {
        super.onTaskRemoved(intent);
    }

    /**
     * Detaches the notification manager from the player first, then stops the player and clears its
     * items, then removes the foreground notification. The player is released only in onDestroy.
     */
    public final void stopPlaybackService() {
        // Null checks let this run from both ACTION_STOP and onDestroy, even if either field was
        // never set.
        if (notificationManager != null) {
            notificationManager.setPlayer(null);
        }

        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }

        if (handler != null) handler.removeCallbacks(notificationProvider);
        stopForeground(true);
        stopSelf();
    }

    /**
     * Every controller, this app's player screen and the system's, gets this service's one session.
     */
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return mediaSession;
    }

    @Override
    public final void onCreate() {
        initBinder();
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "music_channel");
        notification.setContentTitle("Loading player\u2026");
        // Same resource id that notificationManager.smallIconRes is set to further down.
        notification.setSmallIcon(2131230993);
        notification.setOngoing(true);
        notification.build();

        // A builder makes only one player.
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        // The session built next wraps this player, and the listener, the notification manager and
        // every command use it.
        player = playerBuilder.build();

        // Both bundles are empty.
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        MediaSession session =
                new MediaSession.Builder(this, player).setExtras(bundle).setSessionExtras(bundle2).build();
        mediaSession = session;

        PlayerListener listener =
                new PlayerListener(this);
        player.addListener(listener);
        // Reset on each creation, so after a restart ACTION_PLAY finds no match until a new
        // ACTION_SET_PLAYLIST arrives.
        playlist = new LinkedList();

        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.create();
            ChannelFactory.configure(channel);
            ChannelFactory.register(channel);
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
        }

        PlaybackCallbacks playerCallbacks =
                new PlaybackCallbacks();
        MusicServiceHolder serviceHolder = new MusicServiceHolder(this);
        // Chained assignment sets both the field and the local variable, so the flag code below
        // writes to the field's object.
        MediaNotificationManager notificationManager =
                this.notificationManager = new MediaNotificationManager(this, playerCallbacks, serviceHolder);

        // Each flag is set only if it is clear, so an update is queued only when something changes.
        if (!notificationManager.showPlayPause) {
            notificationManager.showPlayPause = true;
            notificationManager.postUpdateIfStarted();
        }
        if (!notificationManager.showPrevious) {
            notificationManager.showPrevious = true;
            notificationManager.postUpdateIfStarted();
        }
        if (!notificationManager.showNext) {
            notificationManager.showNext = true;
            notificationManager.postUpdateIfStarted();
        }
        if (!notificationManager.showRewind) {
            notificationManager.showRewind = true;
            notificationManager.postUpdateIfStarted();
        }
        if (!notificationManager.showFastForward) {
            notificationManager.showFastForward = true;
            notificationManager.postUpdateIfStarted();
        }

        if (notificationManager.smallIconRes != 2131230993) {
            notificationManager.smallIconRes = 2131230993;
            notificationManager.postUpdateIfStarted();
        }

        // Attached last, after all five button flags and the icon are set.
        notificationManager.setPlayer(this.player);
    }

    @Override
    public final void onDestroy() {
        releaseBinder();
        // Subscribers on the default EventBus get a PlaybackStateEvent built from 0L, 0L, false
        // and true before the player is torn down.
        EventBus.getDefault().post(new PlaybackStateEvent(0L, 0L, false, true));
        // Stops and clears the player while it still exists, before the session and player are
        // released.
        stopPlaybackService();
        if (mediaSession != null) {
            try {
                // Releasing the session unregisters it, so handleCommand can no longer match it by
                // URI. Errors during release are ignored so the player is still released below.
                mediaSession.release();
            } catch (Exception ignored) {
            }
            mediaSession = null;
        }
        if (player != null) {
            player.release();
            // Nulled so later null checks, such as those in stopPlaybackService, skip it.
            player = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Runs for every intent, null included, before any action is read.
        handleCommand(intent, flags, startId);
        if (intent == null) return Service.START_NOT_STICKY;

        String action = intent.getAction();
        // An intent with an action but no extras is ignored, so even ACTION_PAUSE or ACTION_STOP
        // needs a non-null extras bundle.
        if (action == null) return START_STICKY;
        Bundle extras = intent.getExtras();
        if (extras == null) return START_STICKY;

        long seekBy;
        MusicService svc = self;
        switch (action) {
            case "ACTION_PLAY" -> {
                currentItem = new MusicItem();
                currentItem.fromJson(extras.getString("music_item"));
                currentMediaItem = currentItem.getMediaItem(svc);
                if (!currentItem.isFileExists(svc)) return START_STICKY;

                // A mediaId that is not a decimal int throws NumberFormatException here.
                int currentId = Integer.parseInt(currentMediaItem.mediaId);

                // Uses the first playlist position whose id matches as the player's item index,
                // which holds only while the player's items follow the playlist order set by
                // ACTION_SET_PLAYLIST. Example: ids [7, 3, 9] and currentId 3 give seekTo(1, 0).
                for (int i = 0; i < playlist.size(); i++) {
                    if (((MusicItem) playlist.get(i)).id == currentId) {
                        // A matched id of zero or below returns without seeking or playing.
                        if (currentId <= 0) return START_STICKY;

                        player.seekTo(i, 0);
                        player.play();
                        return START_STICKY;
                    }
                }
                // No match means nothing plays, even though currentItem was replaced.
                return START_STICKY;
            }
            case "ACTION_START_PLAY" -> {
                String itemJson = extras.getString("music_item");
                currentItem = new MusicItem();
                currentItem.fromJson(itemJson);
                // The media id is the item id as a string, the same form ACTION_SET_PLAYLIST uses,
                // so the two lookups by id can match.
                String str = String.valueOf(currentItem.id);
                Uri uri = Uri.fromFile(currentItem.getMusicFile(svc));
                MediaMetadata.Builder metadata = new MediaMetadata.Builder();
                metadata.setTitle(currentItem.title);
                metadata.setDescription("\u0647\u0645\u0631\u0632\u0645");
                metadata.setArtworkUri(Uri.parse(currentItem.coverImageUrl));
                metadata.setArtist("publisher.example[\u0647\u0645\u0631\u0632\u0645]");
                currentMediaItem = new MediaItem.Builder()
                        .setMediaId(str)
                        .setUri(uri)
                        .setMediaMetadata(metadata.build())
                        .build();

                // With the file missing, currentItem and currentMediaItem are already replaced but
                // the player is left as it was.
                if (!currentItem.isFileExists(svc)) return START_STICKY;
                // The player is stopped and cleared before its items become a one-item list.
                player.stop();
                player.clearMediaItems();
                player.setMediaItems(ImmutableList.of(currentMediaItem));
                player.prepare();
                this.player.play();
            }
            case "ACTION_PAUSE" -> {
                // Pausing only while playing and resuming only while not playing avoids redundant
                // player calls.
                if (player != null && player.isPlaying()) {
                    this.player.pause();
                }
            }
            case "ACTION_RESUME" -> {
                if (player != null && !player.isPlaying()) {
                    this.player.play();
                }
            }
            case "ACTION_STOP" -> {
                stopPlaybackService();
                // Unlike the other actions, returns START_NOT_STICKY.
                return Service.START_NOT_STICKY;
            }
            case "ACTION_FORWARD" -> {
                if (player == null) break;
                // Moves 10000 forward, only if the result is below the duration. Example: at 5000
                // with a duration of 12000, the target is 15000, so nothing happens.
                seekBy = 10000;
                seekBy += player.getCurrentPosition();
                // An unknown duration is C.TIME_UNSET, which is negative, so the seek is skipped
                // then.
                if (seekBy < this.player.getDuration()) {
                    player.seekTo(player.getCurrentMediaItemIndex(), seekBy);
                }
            }
            case "ACTION_BACKWARD" -> {
                if (player == null) break;
                seekBy = 10000;
                // Example: at 4000 the target is -6000 and is clamped to 0; at 25000 it is 15000.
                seekBy = player.getCurrentPosition() - seekBy;
                if (seekBy < 0) {
                    seekBy = 0;
                }
                player.seekTo(player.getCurrentMediaItemIndex(), seekBy);
            }
            case "ACTION_SET_PLAYLIST" -> {
                String itemsJson = extras.getString("music_items");
                // A null result becomes an empty list, so later size and iteration calls still
                // work.
                playlist = MusicItem.fromJsonList(itemsJson);
                if (playlist == null) {
                    playlist = new LinkedList<>();
                }
                // Without a player, the new playlist is still stored but no media items are built.
                if (this.player == null) return START_STICKY;
                ArrayList mediaItems = new ArrayList();
                for (Object obj : playlist) {
                    String str = String.valueOf(((MusicItem) obj).id);
                    Uri uri = Uri.fromFile(((MusicItem) obj).getMusicFile(svc));
                    MediaMetadata.Builder metadata = new MediaMetadata.Builder();
                    metadata.setTitle(((MusicItem) obj).title);
                    metadata.setDescription("\u0647\u0645\u0631\u0632\u0645");
                    metadata.setArtworkUri(Uri.parse(((MusicItem) obj).coverImageUrl));
                    metadata.setArtist("publisher.example[\u0647\u0645\u0631\u0632\u0645]");
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setMediaId(str)
                            .setUri(uri)
                            .setMediaMetadata(metadata.build())
                            .build();
                    mediaItems.add(mediaItem);
                }
                // Media id, position and playing state are captured before the swap, so playback
                // can resume at the same spot in the new list.
                String currentMediaId = this.player.getCurrentMediaItem().mediaId;
                long position = this.player.getCurrentPosition();
                boolean shouldPlay = this.player.isPlaying();
                int index = -1;
                // Example: new ids [4, 8, 2] with current id "8" give index 1.
                for (int i = 0; i < mediaItems.size(); i++) {
                    if (((MediaItem) mediaItems.get(i)).mediaId.equals(currentMediaId)) {
                        index = i;
                        break;
                    }
                }
                // If the current song is not in the new list, the player keeps its old items while
                // playlist already holds the new one.
                if (index != -1) {
                    // Passing index and position keeps the current song at the same position;
                    // repeat-all then loops the whole list.
                    this.player.setMediaItems(mediaItems, index, position);
                    this.player.prepare();
                    this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    if (shouldPlay) {
                        this.player.play();
                    }
                }
            }
            default -> {
            }
        }

        // Reached by the START_PLAY, pause, resume, seek, set-playlist and unknown actions.
        return START_STICKY;
    }

    /**
     * stopPlaybackService runs only when stopIfNotPlaying stopped the service.
     */
    @Override
    public final void onTaskRemoved(Intent intent) {
        stopIfNotPlaying(intent);
        // Checked after the super call, so playback state is read once that call has finished.
        if (!isPlaybackOngoing()) stopPlaybackService();
    }
}
