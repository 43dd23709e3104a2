/*
 * Keeps a registry of sessions keyed by each session's id, guarded by one lock, and routes start
 * intents and bind requests to those sessions. handleCommand finds a session by the intent's data
 * URI in a table shared by all sessions, sends media-button intents to it (falling back to the
 * mediaSession field, registered first), and posts custom notification actions. getSessionImpl
 * builds one shared object on first use, which the foreground and stop methods all read; it needs
 * the service's base context. initBinder and releaseBinder wrap the service's onCreate and
 * onDestroy, creating and tearing down the binder that onBind returns.
 */
package ir.allanex.hamrazm.player;

// A copy of media3's session service code (MediaSessionService, with the pieces of its notification
// manager that it inlines). MusicService extends media3's MediaSessionService, which does all of
// this itself, so nothing starts or calls this copy. Like the other copies of library internals it
// compiles against the stand-ins in stubs/java (C2, K2, L, U0, k1, l1, m0, D), with no job.

import C2.G_2;
import C2.I_2;
import C2.a0_2;

import app.dispatch.DispatchRunnable;
import app.tasks.DispatchTask;

import K2.c_2;

import L.i;

import U0.r_2;

import android.app.ForegroundServiceStartNotAllowedException;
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

import androidx.collection.ArrayMap;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import k1.D0_2;
import k1.R0_2;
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

import m0.x_2;


public class MergedSessionService extends Service {
    /**
     * Guards sessions; every read or write of that map synchronizes on it.
     */
    public final Object lock;
    public final Handler mainHandler;
    /**
     * Keys are mediaSession.a.i, values the sessions; it starts empty.
     */
    public final ArrayMap sessions;
    /**
     * Created on first need by handleCommand or getSessionImpl, each of which checks for null
     * first.
     */
    public i contextHelper;
    public T0_2 sessionBinder;

    /**
     * Read it through getSessionImpl, which fills it on first call.
     */
    public q0_2 sessionImpl;
    /**
     * Fallback session for media-button intents and browser binds; while it is null, those paths
     * do nothing.
     */
    public w0_2 mediaSession;

    public MergedSessionService() {
        this.lock = new Object();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sessions = new ArrayMap(0);
    }

    /**
     * The binder must exist before onBind is asked for the session action, where a null binder
     * throws.
     */
    public final void initBinder() {
        super.onCreate();
        this.sessionBinder = new T0_2(this);
    }

    /**
     * Clears the binder's map, drops its pending handler messages, passes each controller to
     * q1_2.g, then empties the set and nulls the field, so a second call only runs
     * super.onDestroy.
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
     * Every path returns 1 (Service.START_STICKY); a null intent returns at once, as when the
     * system restarts a sticky service.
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
                // The string tested is a non-empty constant, so this never throws.
                if (TextUtils.isEmpty("android.media.session.MediaController")) {
                    throw new IllegalArgumentException("packageName should be nonempty");
                }
                session = this.mediaSession;
                if (session == null) {
                    return 1;
                }
                // Registers the fallback session before use; addSession posts its main-thread work
                // only the first time.
                addSession(session);
            }
            D0_2 impl = session.a;
            // Posted to the session's handler rather than run here, so the button is handled on
            // that handler's thread.
            impl.l.post(new DispatchTask(impl, 17, intent));
            return 1;
        }
        // Custom actions are handled only when a session matched the URI; otherwise this falls
        // through to return 1.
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
            // Missing or non-Bundle extras become Bundle.EMPTY, so the action gets a non-null
            // bundle.
            Bundle bundle = obj instanceof Bundle ? (Bundle) obj : Bundle.EMPTY;
            q0_2 sessionImpl = getSessionImpl();
            w_2 sessionState = sessionImpl.a(sessionById);
            if (sessionState == null) {
                return 1;
            }
            // postOrRun runs inline when already on that looper and posts to it otherwise.
            Handler applicationHandler = new Handler(((x_2) sessionById.a()).t);
            Util.postOrRun(applicationHandler, new k1.e(
                    sessionImpl, sessionById, str, bundle, sessionState));
        }
        return 1;
    }

    /**
     * Stays running only when t is set and some session's z() is true; with t false it stops
     * whatever is playing.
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
        // A pending message 1 is removed and its work done now: each session is passed to
        // tryStartForeground with false before the service stops.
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
     * Registered sessions that pass c() get a new counter value r and the notification work on
     * their application thread; otherwise foreground is stopped with flag 1
     * (STOP_FOREGROUND_REMOVE), t cleared, and a set s cancels notification 1001. r grows in both
     * branches.
     */
    public final void startOrStopForeground(w0_2 mediaSession, boolean z) {
        q0_2 sessionImpl = getSessionImpl();
        if (sessionImpl.j.hasSession(mediaSession) && sessionImpl.c(mediaSession)) {
            int i = ++sessionImpl.r;
            w_2 sessionState = sessionImpl.a(mediaSession);
            // getClass() serves as a null check: it throws NullPointerException when there is no
            // state for the session.
            sessionState.getClass();
            sessionState.b0();
            v_2 playerWrapper = sessionState.b;
            I_2 queue;
            // When U() is false, a0_2.n is used as the queue instead of Z().
            if (playerWrapper.U()) {
                queue = playerWrapper.Z();
            } else {
                G_2 key = I_2.k;
                queue = a0_2.n;
            }
            k0_2 listener = new k0_2(sessionImpl, i, mediaSession);
            Handler applicationHandler = new Handler(((x_2) mediaSession.a()).t);
            Util.postOrRun(applicationHandler, new l0_2(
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
     * Rejects null and released sessions. The R0_2 work with 0 is posted to the main thread only
     * when the id was not yet registered.
     */
    public final void addSession(w0_2 mediaSession) {
        Assertions.checkNotNull(mediaSession, "session must not be null");
        boolean released = mediaSession.a.j();
        Assertions.checkArgument(!released, "session is already released");
        w0_2 mediaSessionById;
        synchronized (lock) {
            mediaSessionById = (w0_2) this.sessions.get(mediaSession.a.i);
            // Example: with A registered under id "x", adding B with id "x" throws
            // IllegalArgumentException; adding A again passes and only re-puts it.
            Assertions.checkArgument(mediaSessionById == null || mediaSessionById == mediaSession, "Session ID should be unique");
            this.sessions.put(mediaSession.a.i, mediaSession);
        }
        if (mediaSessionById == null) {
            Util.postOrRun(this.mainHandler, new R0_2(this, mediaSession, 0));
        }
    }

    public final q0_2 getSessionImpl() {
        if (sessionImpl == null) {
            // Throws before the service has its base context, that is, before onCreate.
            Assertions.checkStateNotNull(getBaseContext(), "Accessing service context before onCreate()");
            Context context = getApplicationContext();
            c_2 exoBuilder = new c_2(context);
            // The builder's k flag is checked and then set, so one builder yields at most one
            // renderers factory.
            Assertions.checkState(!exoBuilder.k);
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

    public final ArrayList getSessions() {
        ArrayList result;
        synchronized (lock) {
            // Copied under the lock so callers can iterate without holding it, unaffected by later
            // adds or removes.
            result = new ArrayList(sessions.values());
        }
        return result;
    }

    public final boolean hasSession(w0_2 mediaSession) {
        // Matches by id only, so another session object with the same id counts as present.
        synchronized (lock) {
            return sessions.containsKey(mediaSession.a.i);
        }
    }

    public final void removeSession(w0_2 mediaSession) {
        Assertions.checkNotNull(mediaSession, "session must not be null");
        synchronized (lock) {
            // Removing an id that is not registered throws, so a second removal of the same
            // session fails.
            Assertions.checkArgument(this.sessions.containsKey(mediaSession.a.i), "session not found");
            this.sessions.remove(mediaSession.a.i);
        }
        Util.postOrRun(this.mainHandler, new R0_2(this, mediaSession, 1));
    }


    /**
     * b() turns the request into the flag for startOrStopForeground. On API 31+,
     * ForegroundServiceStartNotAllowedException (an IllegalStateException) is logged,
     * DispatchRunnable 12 is posted and false returned; any other IllegalStateException is
     * rethrown.
     */
    public final boolean tryStartForeground(w0_2 mediaSession, boolean shouldStartForeground) {
        try {
            startOrStopForeground(mediaSession, getSessionImpl().b(shouldStartForeground));
            return true;
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= 31 && e instanceof ForegroundServiceStartNotAllowedException) {
                Log.e("MSessionService", "Failed to start foreground", e);
                mainHandler.post(new DispatchRunnable(12, this));
                return false;
            }
            throw e;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        String action;

        // A null intent or action gets no binding.
        if (intent == null || (action = intent.getAction()) == null) return null;

        switch (action) {
            case "androidx.media3.session.MediaSessionService":
                Assertions.checkStateNotNull(sessionBinder);
                return sessionBinder;

            case "android.media.browse.MediaBrowserService":
                String str = "android.media.session.MediaController";
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException("packageName should be nonempty");
                }
                w0_2 session = this.mediaSession;
                // Without a fallback session this breaks to the final return null.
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
                // A fresh intent carrying only the action is passed, so the caller's extras and
                // data are not forwarded.
                return browserService.onBind(
                        new Intent("android.media.browse.MediaBrowserService"));

            default:
                return null;
        }

        return null;
    }
}
