package ir.allanex.hamrazm.player;

import C2.G_2;
import C2.I_2;
import C2.a0_2;

import F.j;

import K2.c_2;

import L.i;

import U0.r_2;

import Y1.a_2;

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

import f0.A_2;
import f0.C_2;
import f0.D_2;
import f0.H_2;
import f0.J;
import f0.K_2;
import f0.z_2;

import g0.d_2;

import app.ui.handlers.PlaybackStateEvent;

import i0.B_2;

import ir.allanex.hamrazm.model.MusicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import k0.n_2;

import k1.D0_2;
import k1.R0_2;
import k1.S0_2;
import k1.T0_2;
import k1.U0_2;
import k1.k0_2;
import k1.l0_2;
import k1.l_2;
import k1.q0_2;
import k1.q1_2;
import k1.v_2;
import k1.w0_2;
import k1.w_2;

import l1.N_2;
import l1.T_2;

import l2.f_2;

import playback.ChannelFactory;
import playback.PlayerListener;

import m0.p_2;
import m0.x_2;

import app.player.notification.y_2;

import r.e;

/**
 * Service that owns one player, one media session and the notification manager. currentMediaItem,
 * currentItem and playlist are static, so they outlive any one instance of the service.
 */
public class MusicService extends Service {
    public final Object lock;
    public static H_2 currentMediaItem;
    public static MusicItem currentItem;
    public static List playlist;
    public final Handler mainHandler;
    public final e sessions;
    public i contextHelper;
    public Handler handler;
    public x_2 player;
    public y_2 notificationManager;
    public a_2 notificationProvider;
    public final MusicService self;
    public T0_2 sessionBinder;

    public q0_2 sessionImpl;
    public w0_2 mediaSession;

    public MusicService() {
        this.lock = new Object();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Guarded by lock: every read and write of sessions happens inside synchronized (lock),
        // keyed by mediaSession.a.i.
        this.sessions = new e(0);
        this.self = this;
    }

    /**
     * Does nothing when the item is null or its file is missing. Otherwise the item travels as
     * JSON under "music_item", which the ACTION_START_PLAY branch of onStartCommand parses back.
     */
    public static void startPlayback(h.i context, MusicItem musicItem) {
        if (musicItem == null || !musicItem.isFileExists(context)) return;

        Intent svcIntent = new Intent(context, MusicService.class);
        svcIntent.setAction("ACTION_START_PLAY");
        svcIntent.putExtra("music_item", musicItem.toJson());
        d_2.S(context, svcIntent);
    }

    /**
     * Called first from onCreate, so super.onCreate runs before the binder is built.
     */
    public final void initBinder() {
        super.onCreate();
        this.sessionBinder = new T0_2(this);
    }

    /**
     * Called from onDestroy and runs super.onDestroy. Clearing sessionBinder makes a second call a
     * no-op. After this, onBind's media3 branch fails its non-null check.
     */
    public final void releaseBinder() {
        super.onDestroy();
        T0_2 binder = this.sessionBinder;
        if (binder != null) {
            binder.c.clear();
            binder.d.removeCallbacksAndMessages(null);
            Set controllers = binder.e;
            for (l_2 controller : (Set<l_2>) controllers) {
                q1_2.g(controller);
            }
            controllers.clear();
            this.sessionBinder = null;
        }
    }

    /**
     * Always returns 1, and onStartCommand ignores the value. The intent data URI picks the target
     * session from the static registry w0_2.c, searched under w0_2.b.
     */
    public final int handleCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return 1;
        }
        Uri data = intent.getData();
        if (contextHelper == null) {
            contextHelper = new i(this);
        }
        i helper = this.contextHelper;
        w0_2 sessionById = null;
        if (data != null) {
            // Find the session whose URI matches the intent data
            synchronized (w0_2.b) {
                Iterator it = w0_2.c.values().iterator();
                while (it.hasNext()) {
                    w0_2 session = (w0_2) it.next();
                    if (Objects.equals(session.a.b, data)) {
                        sessionById = session;
                        break;
                    }
                }
            }
        }
        Objects.requireNonNull(helper);
        String action = intent.getAction();
        if ("android.intent.action.MEDIA_BUTTON".equals(action)) {
            w0_2 session = sessionById;
            if (session == null) {
                if (TextUtils.isEmpty("android.media.session.MediaController")) {
                    throw new IllegalArgumentException("packageName should be nonempty");
                }
                // No session matches the data URI, so fall back to this service's own session and
                // register it. Without that session, the button is dropped.
                session = this.mediaSession;
                if (session == null) {
                    return 1;
                }
                // Re-adding the same instance is allowed, so repeated button presses do not trip
                // the uniqueness check.
                addSession(session);
            }
            D0_2 impl = session.a;
            // Handled later on impl.l's handler, not inside onStartCommand.
            impl.l.post(new j(impl, 17, intent));
            return 1;
        }
        // Runs only when the data URI matched a session and the extras carry the action name as a
        // String. Missing action extras become Bundle.EMPTY.
        if (sessionById != null && "androidx.media3.session.CUSTOM_NOTIFICATION_ACTION".equals(action)) {
            Bundle extras = intent.getExtras();
            Object customAction = extras == null ? null : extras.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION");
            String str = customAction instanceof String ? (String) customAction : null;
            if (str == null) {
                return 1;
            }
            Object obj = null;
            Bundle actionExtras = intent.getExtras();
            if (actionExtras != null) {
                obj = actionExtras.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS");
            }
            Bundle bundle = obj instanceof Bundle ? (Bundle) obj : Bundle.EMPTY;
            q0_2 sessionImpl = getSessionImpl();
            w_2 sessionState = sessionImpl.a(sessionById);
            if (sessionState == null) {
                return 1;
            }
            // Dispatched on the looper taken from the session's player (x_2.t), not the calling
            // thread.
            Handler applicationHandler = new Handler(((x_2) sessionById.a()).t);
            B_2.L(applicationHandler, new k1.e(
                    sessionImpl, sessionById, str, bundle, sessionState));
        }
        return 1;
    }

    /**
     * While sImpl.t is set and any session's player reports z() true, the service keeps running.
     * Otherwise every player gets Q0(false) and the service stops.
     */
    public final void stopIfNotPlaying(Intent intent) {
        q0_2 sImpl = getSessionImpl();
        if (sImpl.t) {
            ArrayList sessions = getSessions();
            boolean isPlaying = false;
            for (int i = 0; i < sessions.size(); i++) {
                if (((D.j) ((w0_2) sessions.get(i)).a()).z()) {
                    isPlaying = true;
                    break;
                }
            }
            if (isPlaying) return;
        }

        q0_2 sessionImpl = getSessionImpl();
        sessionImpl.v = false;
        Handler handler = sessionImpl.m;
        // Pending message 1 is removed, and its work is done right away with false, so it cannot
        // run after stopSelf.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
            ArrayList sessions2 = sessionImpl.j.getSessions();
            for (int j = 0; j < sessions2.size(); j++) {
                sessionImpl.j.tryStartForeground((w0_2) sessions2.get(j), false);
            }
        }
        ArrayList sessions = getSessions();
        for (int i = 0; i < sessions.size(); i++) {
            ((x_2) ((w0_2) sessions.get(i)).a()).Q0(false);
        }
        stopSelf();
    }

    /**
     * Only a session that is both registered here and accepted by sessionImpl.c gets an update.
     * Any other session stops foreground with removal (1) and cancels notification 1001 if one was
     * posted.
     */
    public final void startOrStopForeground(w0_2 mediaSession, boolean z) {
        q0_2 sessionImpl = getSessionImpl();
        if (sessionImpl.j.hasSession(mediaSession) && sessionImpl.c(mediaSession)) {
            // The listener gets this count. The cancel branch also increments r, so a count taken
            // before a cancel no longer equals r.
            int i = ++sessionImpl.r;
            w_2 sessionState = sessionImpl.a(mediaSession);
            sessionState.getClass();
            sessionState.b0();
            v_2 playerWrapper = sessionState.b;
            I_2 queue;
            // When U() is false, the constant a0_2.n is passed as the queue instead of the
            // player's.
            if (playerWrapper.U()) {
                queue = playerWrapper.Z();
            } else {
                G_2 key = I_2.k;
                queue = a0_2.n;
            }
            k0_2 listener = new k0_2(sessionImpl, i, mediaSession);
            Handler applicationHandler = new Handler(((x_2) mediaSession.a()).t);
            B_2.L(applicationHandler, new l0_2(
                    sessionImpl, mediaSession, queue, listener, z, 0));
        } else {
            sessionImpl.j.stopForeground(1);
            sessionImpl.t = false;
            if (sessionImpl.s != null) {
                sessionImpl.l.b.cancel(null, 1001);
                sessionImpl.r++;
                sessionImpl.s = null;
            }
        }
    }

    /**
     * Detaches the notification manager from the player first, then calls S0/X on the player, then
     * removes the foreground notification. The player is released only in onDestroy.
     */
    public final void stopPlaybackService() {
        if (notificationManager != null) {
            notificationManager.c(null);
        }

        if (player != null) {
            player.S0();
            player.X();
        }

        stopForeground(true);
        stopSelf();
    }

    /**
     * Rejects null, released sessions, and a different session with an id already in use. R0_2
     * with 0 is posted to the main thread, outside the lock, only on the first add of an id.
     */
    public final void addSession(w0_2 mediaSession) {
        i0.d_2.d(mediaSession, "session must not be null");
        boolean released = mediaSession.a.j();
        i0.d_2.a("session is already released", !released);
        w0_2 mediaSessionById;
        synchronized (lock) {
            mediaSessionById = (w0_2) this.sessions.get(mediaSession.a.i);
            i0.d_2.a("Session ID should be unique", mediaSessionById == null || mediaSessionById == mediaSession);
            this.sessions.put(mediaSession.a.i, mediaSession);
        }
        if (mediaSessionById == null) {
            B_2.L(this.mainHandler, new R0_2(this, mediaSession, 0));
        }
    }

    /**
     * Built lazily. The base-context check throws if this is reached before onCreate. The
     * builder's k flag is asserted clear, then set, so each builder is used once.
     */
    public final q0_2 getSessionImpl() {
        if (sessionImpl == null) {
            i0.d_2.i(getBaseContext(), "Accessing service context before onCreate()");
            Context context = getApplicationContext();
            c_2 exoBuilder = new c_2(context);
            i0.d_2.g(!exoBuilder.k);
            r_2 renderersFactory = new r_2(exoBuilder);
            exoBuilder.k = true;
            if (this.contextHelper == null) {
                this.contextHelper = new i(this);
            }
            i helper = this.contextHelper;
            sessionImpl = new q0_2(this, renderersFactory, helper);
        }
        return sessionImpl;
    }

    /**
     * Returns a copy taken under the lock, so callers iterate without holding it.
     */
    public final ArrayList getSessions() {
        ArrayList result;
        synchronized (lock) {
            result = new ArrayList(sessions.values());
        }
        return result;
    }

    public final boolean hasSession(w0_2 mediaSession) {
        synchronized (lock) {
            return sessions.containsKey(mediaSession.a.i);
        }
    }

    /**
     * Throws if the session was never added. R0_2 with 1 is posted after the lock is released.
     */
    public final void removeSession(w0_2 mediaSession) {
        i0.d_2.d(mediaSession, "session must not be null");
        synchronized (lock) {
            i0.d_2.a("session not found", this.sessions.containsKey(mediaSession.a.i));
            this.sessions.remove(mediaSession.a.i);
        }
        B_2.L(this.mainHandler, new R0_2(this, mediaSession, 1));
    }


    /**
     * Returns false only for ForegroundServiceStartNotAllowedException, which exists from API 31.
     * Any other IllegalStateException propagates.
     */
    public final boolean tryStartForeground(w0_2 mediaSession, boolean shouldStartForeground) {
        try {
            startOrStopForeground(mediaSession, getSessionImpl().b(shouldStartForeground));
            return true;
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= 31 && e instanceof ForegroundServiceStartNotAllowedException) {
                i0.a_2.i("MSessionService", "Failed to start foreground", e);
                mainHandler.post(new D.a_2(12, this));
                return false;
            }
            throw e;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        String action;

        // Intents without an action get no binder.
        if (intent == null || (action = intent.getAction()) == null) return null;

        switch (action) {
            case "androidx.media3.session.MediaSessionService":
                i0.d_2.h(sessionBinder);
                return sessionBinder;

            case "android.media.browse.MediaBrowserService":
                String str = "android.media.session.MediaController";
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException("packageName should be nonempty");
                }
                w0_2 session = this.mediaSession;
                // Without a session the switch breaks and null is returned.
                if (session == null) break;
                addSession(session);
                D0_2 impl = session.a;
                l1.x_2 browserService;
                // Lazily create the legacy browser service for this session
                synchronized (impl.a) {
                    if (impl.w == null) {
                        T_2 root = ((N_2) impl.h.k.k).c;
                        U0_2 service = new U0_2(impl);
                        service.a(root);
                        impl.w = service;
                    }
                    browserService = impl.w;
                }
                return browserService.onBind(
                        new Intent("android.media.browse.MediaBrowserService"));

            default:
                return null;
        }

        return null;
    }

    @Override
    public final void onCreate() {
        // Must run before anything else, because it calls super.onCreate.
        initBinder();
        D.i notification = new D.i(this, "music_channel");
        notification.e = D.i.b("Loading player\u2026");
        // Same resource id that notificationManager.B is set to further down.
        notification.v.icon = 2131230993;
        notification.c(2, true);
        notification.a();

        p_2 playerBuilder = new p_2(this);
        // Asserts the builder's u flag is clear, then sets it, so the builder makes only one
        // player.
        i0.d_2.g(!playerBuilder.u);
        playerBuilder.u = true;
        player = new x_2(playerBuilder);

        X.c_2 compactFunctions = new X.c_2(29);
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        G_2 rawKey = I_2.k;
        a0_2 emptyTrie = a0_2.n;
        n_2 applicationLoader = new n_2(new k0.j(this));
        // The session takes the player, so the player is built first.
        w0_2 session =
                new w0_2(this, player, emptyTrie, emptyTrie, emptyTrie, compactFunctions, bundle, bundle2, applicationLoader);
        mediaSession = session;

        x_2 player = this.player;
        PlayerListener listener =
                new PlayerListener(this);
        player.m.a(listener);
        // Replaced on every create, so a list from an earlier instance does not survive.
        playlist = new LinkedList();

        // Notification channels exist only from API 26. The channel is registered before the
        // notification manager is attached.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = ChannelFactory.create();
            ChannelFactory.configure(channel);
            ChannelFactory.register(channel);
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
        }

        f_2 simpleContentCallback =
                new f_2(6);
        S0_2 hamrazmCallback = new S0_2(this);
        y_2 notificationManager =
                this.notificationManager = new y_2(this, simpleContentCallback, hamrazmCallback);

        // Each flag is set only if it is clear, so b() runs only when something changes.
        if (!notificationManager.x) {
            notificationManager.x = true;
            notificationManager.b();
        }
        if (!notificationManager.t) {
            notificationManager.t = true;
            notificationManager.b();
        }
        if (!notificationManager.u) {
            notificationManager.u = true;
            notificationManager.b();
        }
        if (!notificationManager.v) {
            notificationManager.v = true;
            notificationManager.b();
        }
        if (!notificationManager.w) {
            notificationManager.w = true;
            notificationManager.b();
        }

        if (notificationManager.B != 2131230993) {
            notificationManager.B = 2131230993;
            notificationManager.b();
        }

        // Attached last, after all flags and the icon are set.
        notificationManager.c(this.player);
    }

    @Override
    public final void onDestroy() {
        releaseBinder();
        // The event is posted before playback stops.
        g4.d_2.b().e(new PlaybackStateEvent(0L, 0L, false, true));
        stopPlaybackService();
        if (mediaSession != null) {
            try {
                // Removing the session from w0_2.c means handleCommand can no longer match it by
                // URI. Errors during release are ignored so the player is still released below.
                synchronized (w0_2.b) {
                    w0_2.c.remove(mediaSession.a.i);
                }
                mediaSession.a.s();
            } catch (Exception ignored) {
            }
            mediaSession = null;
        }
        if (player != null) {
            player.H0();
            player = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Runs for every intent, including null ones. Its result is ignored.
        handleCommand(intent, flags, startId);
        // A null intent gives START_NOT_STICKY. A missing action or missing extras does nothing
        // and gives START_STICKY, so even pause or stop sent without extras is ignored.
        if (intent == null) return Service.START_NOT_STICKY;

        String action = intent.getAction();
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

                // Throws NumberFormatException if the id is not numeric. Ids are built with
                // String.valueOf(item.id).
                int currentIndex = Integer.parseInt(currentMediaItem.a);

                for (int i = 0; i < playlist.size(); i++) {
                    if (((MusicItem) playlist.get(i)).id == currentIndex) {
                        // A matching id of zero or less is never jumped to.
                        if (currentIndex <= 0) return START_STICKY;

                        player.f0(i, 0, false);
                        player.P();
                        return START_STICKY;
                    }
                }
                return START_STICKY;
            }
            case "ACTION_START_PLAY" -> {
                String jsonArray = extras.getString("music_item");
                currentItem = new MusicItem();
                currentItem.fromJson(jsonArray);
                f0.v_2 upstream = new f0.v_2();
                f0.y_2 source = new f0.y_2();
                List subtitles = Collections.EMPTY_LIST;
                a0_2 trie = a0_2.n;
                A_2 liveBuilder = new A_2();
                D_2 drmConfig = D_2.d;
                String str = String.valueOf(currentItem.id);
                Objects.requireNonNull(str);
                Uri uri = Uri.fromFile(currentItem.getMusicFile(svc));
                J metadata = new J();
                metadata.a = currentItem.title;
                metadata.g = "\u0647\u0645\u0631\u0632\u0645";
                metadata.m = Uri.parse(currentItem.coverImageUrl);
                metadata.b = "publisher.example[\u0647\u0645\u0631\u0632\u0645]";
                K_2 emptyMeta = new K_2(metadata);
                // Asserts that source.b is set only together with source.a. Both builders are
                // fresh here.
                i0.d_2.g(source.b == null || source.a != null);
                C_2 localConfiguration = null;
                if (uri != null) {
                    localConfiguration = new C_2(
                            uri,
                            null,
                            source.a != null ? new z_2(source) : null,
                            null,
                            subtitles,
                            null,
                            trie,
                            -9223372036854775807L);
                }

                currentMediaItem = new H_2(
                        str,
                        new f0.x_2(upstream),
                        localConfiguration,
                        new f0.B_2(liveBuilder),
                        emptyMeta,
                        drmConfig);

                // The file is checked after the item is built. A missing file leaves the player
                // untouched.
                if (!currentItem.isFileExists(svc)) return START_STICKY;
                // S0/X run on the player before N replaces its items with a one-item list.
                player.S0();
                player.X();
                x_2 player = this.player;
                H_2 mediaItem2 = currentMediaItem;
                player.getClass();
                player.N(I_2.n(mediaItem2));
                player.e();
                this.player.P();
            }
            case "ACTION_PAUSE" -> {
                D.j player = this.player;
                if (player != null && player.z()) {
                    this.player.n();
                }
            }
            case "ACTION_RESUME" -> {
                D.j player = this.player;
                if (player != null && !player.z()) {
                    this.player.P();
                }
            }
            case "ACTION_STOP" -> {
                stopPlaybackService();
                return Service.START_NOT_STICKY;
            }
            case "ACTION_FORWARD" -> {
                x_2 player = this.player;
                if (player == null) break;
                // Moves 10000 forward, only if the result is below y0(). Example: at 5000 with
                // y0() = 12000, the target is 15000, so nothing happens.
                seekBy = 10000;
                seekBy += player.v0();
                if (seekBy < this.player.y0()) {
                    x_2 player2 = this.player;
                    player2.getClass();
                    player2.f0(player2.S(), seekBy, false);
                }
            }
            case "ACTION_BACKWARD" -> {
                x_2 player = this.player;
                if (player == null) break;
                seekBy = 10000;
                // Clamped at zero. Example: 4000 − 10000 becomes 0.
                seekBy = player.v0() - seekBy;
                if (seekBy < 0) {
                    seekBy = 0;
                }
                x_2 player2 = this.player;
                player2.getClass();
                player2.f0(player2.S(), seekBy, false);
            }
            case "ACTION_SET_PLAYLIST" -> {
                String itemsJson = extras.getString("music_items");
                playlist = MusicItem.fromJsonList(itemsJson);
                // A null parse becomes an empty list. With no player, only the static list
                // changes.
                if (playlist == null) {
                    playlist = new LinkedList<>();
                }
                if (this.player == null) return START_STICKY;
                ArrayList mediaItems = new ArrayList();
                for (Object obj : playlist) {
                    f0.v_2 upstream = new f0.v_2();
                    f0.y_2 captionsBuilder = new f0.y_2();
                    List subtitles = Collections.EMPTY_LIST;
                    a0_2 stringBitmapTrie = a0_2.n;
                    A_2 liveBuilder = new A_2();
                    D_2 drmConfig = D_2.d;
                    String str = String.valueOf(((MusicItem) obj).id);
                    Objects.requireNonNull(str);
                    Uri uri = Uri.fromFile(((MusicItem) obj).getMusicFile(svc));
                    J metadata = new J();
                    metadata.a = ((MusicItem) obj).title;
                    metadata.g = "\u0647\u0645\u0631\u0632\u0645";
                    metadata.m = Uri.parse(((MusicItem) obj).coverImageUrl);
                    metadata.b = "publisher.example[\u0647\u0645\u0631\u0632\u0645]";
                    K_2 emptyMeta = new K_2(metadata);
                    i0.d_2.g(captionsBuilder.b == null || captionsBuilder.a != null);
                    C_2 factory = uri != null ? new C_2(
                            uri,
                            null,
                            captionsBuilder.a != null ? new z_2(captionsBuilder) : null,
                            null,
                            subtitles,
                            null,
                            stringBitmapTrie,
                            -9223372036854775807L) : null;
                    H_2 factory2 = new H_2(str, new f0.x_2(upstream), factory, new f0.B_2(liveBuilder), emptyMeta, drmConfig);
                    mediaItems.add(factory2);
                }
                // Compared against the id string each new item was built with.
                String currentIndex = this.player.Y().a;
                long position = this.player.v0();
                boolean shouldPlay = this.player.z();
                int index = -1;
                for (int i = 0; i < mediaItems.size(); i++) {
                    if (((H_2) mediaItems.get(i)).a.equals(currentIndex)) {
                        index = i;
                        break;
                    }
                }
                // The player's items are replaced only when the current id is in the new list. The
                // position and play state are kept. Otherwise the player keeps its old items while
                // the static playlist changes.
                if (index != -1) {
                    this.player.g(mediaItems, index, position);
                    this.player.e();
                    this.player.i(2);
                    if (shouldPlay) {
                        this.player.P();
                    }
                }
            }
            default -> {
            }
        }

        return START_STICKY;
    }

    /**
     * stopPlaybackService runs even when stopIfNotPlaying kept the service going.
     */
    @Override
    public final void onTaskRemoved(Intent intent) {
        stopIfNotPlaying(intent);
        stopPlaybackService();
    }
}
