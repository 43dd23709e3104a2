/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores an integer
 * selector and a target object, and run() switches on the selector, casts the target to the type
 * that branch expects and performs one action on it. Callers must pair each kind with a target of
 * the matching type, or the cast throws ClassCastException only when the task runs. Most branches
 * are a single call. The longer ones are the activity recreation path, the bandwidth estimator
 * reset in updateCountryCache, the emoji font load that reports to a callback, and the
 * lock-guarded countdown in decrementAndFire.
 */
package app.dispatch;

import tasks.TaggedRunnable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import media.MediaUtil;

import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.player.MusicService;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Locale;

import playback.PlaybackSession;
import playback.PlaybackTask;

import engine.PlayerEngine;

import video.RenderState;
import video.FrameMonitor;

/**
 * Runs one of several small deferred tasks against {@code target}; {@code kind} selects the task.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its runtime type must match whatever that branch casts it
     * to.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatch between kind and target surfaces
     * only when run() executes.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs for kind 10. While the listener reference still yields a listener, it records the
     * observer's current network type in the estimator. For types other than 0, 1 and 8, it also
     * fills in the country code if it is absent and restarts bandwidth sampling.
     */
    private final void updateCountryCache() {
        media.NetworkListenerRef holder = (media.NetworkListenerRef) this.target;
        bandwidth.NetworkTypeListener ref = (bandwidth.NetworkTypeListener) holder.listenerRef.get();
        // A cleared reference leaves no listener, so nothing is updated.
        if (ref != null) {
            int networkType = holder.observer.networkType();
            bandwidth.BandwidthEstimator state = ref.meter;
            // The estimator fields below are read and written while holding the estimator's own
            // monitor.
            synchronized (state) {
                int currentType = state.networkType;
                // Proceeds only when no type has been stored yet (0) or the estimator resets on
                // network changes. Otherwise the stored type is kept as it is.
                if (currentType == 0 || state.resetOnNetworkChange) {
                    // An unchanged type with a known country returns at once. For example, stored
                    // 4, new 4 and a country set does nothing, while stored 4, new 4 and no
                    // country still continues.
                    if (currentType == networkType && state.countryCode != null) {
                        return;
                    }
                    // The new type is stored before the type check, so types 0, 1 and 8 are
                    // recorded too, but they skip the reset below.
                    state.networkType = networkType;
                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                        // The country is resolved only while it is still null and is then kept
                        // across later network changes.
                        if (state.countryCode == null) {
                            Context context = state.context;
                            String deviceInfo = MediaUtil.deviceInfo;
                            String countryCode;
                            TelephonyManager telephony;
                            String networkCountryIso;
                            // Prefer the network's country, fall back to the default locale.
                            if (context != null && (telephony = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephony.getNetworkCountryIso())) {
                                // Guava's ASCII upper-casing does not depend on the device
                                // locale's case rules.
                                countryCode = com.google.common.base.Ascii.toUpperCase(networkCountryIso);
                            } else {
                                countryCode = com.google.common.base.Ascii.toUpperCase(Locale.getDefault().getCountry());
                            }
                            state.countryCode = countryCode;
                        }
                        // The bitrate estimate restarts from the per-type initial value instead of
                        // keeping measurements made on the previous network.
                        state.bitrateEstimate = state.initialBitrateEstimate(networkType);
                        state.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Reports the sample in progress before clearing it. Elapsed milliseconds
                        // count only while streamCount is positive, otherwise 0 is passed. For
                        // example, a start of 1000 and now 1600 with one stream reports 600.
                        state.notifyBandwidthSample(state.streamCount > 0 ? (int) (elapsedRealtime - state.sampleStartTime) : 0, state.sampleBytes, state.bitrateEstimate);
                        // From here every byte counter, the elapsed total and the sample window
                        // start over. Samples taken on the new network are therefore not mixed
                        // with the old ones.
                        state.sampleStartTime = elapsedRealtime;
                        state.sampleBytes = 0L;
                        state.totalBytes = 0L;
                        state.totalElapsedTime = 0L;
                        bandwidth.SampleWindow samples = state.samples;
                        samples.entries.clear();
                        samples.sortOrder = -1;
                        samples.nextSampleIndex = 0;
                        samples.totalWeight = 0;
                        return;
                    }
                    return;
                }
            }
            return;
        }
    }

    /**
     * Runs for kind 12. It enters and leaves the service lock with no work inside, so the calling
     * thread waits until no other thread holds that lock.
     */
    private final void syncMusicService() {
        synchronized (((MusicService) target).lock) {
            return;
        }
    }

    /**
     * Runs for kind 25. Unless the holder is finished, it counts one pending item down under the
     * holder lock. Reaching exactly 0 calls fire(), and going below 0 stores an
     * IllegalStateException as the holder error. For example, 2 becomes 1 and returns, and 1
     * becomes 0 and fires.
     */
    private final void decrementAndFire() {
        sync.PendingCounter holder = (sync.PendingCounter) this.target;
        synchronized (holder.lock) {
            if (!holder.finished) {
                long remaining = holder.pendingCount -= 1L;
                if (remaining > 0L) {
                    return;
                }
                if (remaining < 0L) {
                    IllegalStateException error = new IllegalStateException();
                    // Java monitors are re-entrant, so taking the same lock again here does not
                    // block.
                    synchronized (holder.lock) {
                        holder.error = error;
                    }
                    return;
                }
                holder.fire();
                return;
            }
        }
    }

    @Override
    public final void run() {
        int one = 1;
        switch (kind) {
            case 0:
                {
                    // Kind 0 recreates the activity unless it is already finishing. From API 28
                    // the platform recreate() is called directly.
                    Activity activity = (Activity) this.target;
                    if (!activity.isFinishing()) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 28) {
                            Class threadClass = RecreateHelper.activityThreadClass;
                            activity.recreate();
                        } else {
                            Class threadClass = RecreateHelper.activityThreadClass;
                            // On API 26 and 27 the activity is relaunched through reflection.
                            int needsRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                            Method relaunch = RecreateHelper.relaunchMethod;
                            fallback: {
                                // The reflective path needs a stop method and, on API 26 and 27,
                                // the relaunch method. If any is missing, or the token or activity
                                // thread read below is null, control leaves through the fallback
                                // label to the plain recreate().
                                if ((needsRelaunch == 0 || relaunch != null) && (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)) {
                                    failed: {
                                        Throwable failure;
                                        Object token;
                                        Object activityThread;
                                        Application application;
                                        RecreateCallbacks callbacks;
                                        try {
                                            // Both values are read through reflected fields. A
                                            // null one breaks to fallback before any callbacks are
                                            // registered.
                                            token = RecreateHelper.tokenField.get(activity);
                                            if (token == null) {
                                                break fallback;
                                            }
                                            activityThread = RecreateHelper.mainThreadField.get(activity);
                                            if (activityThread == null) {
                                                break fallback;
                                            }
                                            application = activity.getApplication();
                                            // The callbacks are registered here. They are then
                                            // handed, with the application, to a follow-up task
                                            // that is posted whether recreation succeeds or
                                            // throws.
                                            callbacks = new RecreateCallbacks(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break failed;
                                        }
                                        Handler mainHandler = RecreateHelper.mainHandler;
                                        int useRelaunch;
                                        try {
                                            // Queues a task carrying the callbacks and the token
                                            // on the main handler before the recreate attempt,
                                            // rather than running it immediately.
                                            mainHandler.post(new TaggedRunnable(callbacks, 2, token));
                                            // Repeats the API check, using the captured value 1,
                                            // so the relaunch branch is taken only on API 26 and
                                            // 27.
                                            useRelaunch = sdk != 26 && sdk != 27 ? 0 : one;
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break failed;
                                        }
                                        Handler handler;
                                        recreated: {
                                            Throwable recreateError;
                                            if (useRelaunch != 0) {
                                                try {
                                                    try {
                                                        Integer integer = 0;
                                                        Boolean b = Boolean.FALSE;
                                                        handler = mainHandler;
                                                        // Invokes the reflected relaunch method with the
                                                        // token, 0, false for the three flag arguments and
                                                        // null for the rest.
                                                        relaunch.invoke(activityThread, token, null, null, integer, b, null, null, b, b);
                                                        break recreated;
                                                    } catch (Throwable thrown) {
                                                        recreateError = thrown;
                                                    }
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break failed;
                                                }
                                            } else {
                                                handler = mainHandler;
                                                try {
                                                    try {
                                                        mainHandler = handler;
                                                        activity.recreate();
                                                        break recreated;
                                                    } catch (Throwable thrown) {
                                                        recreateError = thrown;
                                                    }
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break failed;
                                                }
                                            }
                                            // If recreation threw, the follow-up task is still
                                            // posted before the error is rethrown. The callbacks
                                            // are therefore passed on whether or not recreation
                                            // worked.
                                            try {
                                                mainHandler.post(new TaggedRunnable(application, 3, callbacks));
                                                // The rethrown error lands in failure, and control
                                                // then reaches the plain recreate() at the end.
                                                throw recreateError;
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                break failed;
                                            }
                                        }
                                        try {
                                            // On success the follow-up task is posted and the
                                            // method returns without the fallback recreate().
                                            handler.post(new TaggedRunnable(application, 3, callbacks));
                                            return;
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                        }
                                    }
                                }
                            }
                            // Reached after any thrown error or missing reflective piece, so the
                            // activity is still recreated the ordinary way.
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Runs the Runnable held in owner.k once, if there is one, then sets the field
                    // to null so that a later dispatch does nothing.
                    androidx.activity.k_2 owner = (androidx.activity.k_2) this.target;
                    runtime.NullChecks.checkParameter(owner, "this$0");
                    Runnable pending = owner.k;
                    if (pending != null) {
                        pending.run();
                        owner.k = null;
                    }
                    return;
                }
            case 2:
                androidx.activity.p_2.a((androidx.activity.p_2) this.target);
                return;
            case 3:
                {
                    // Kind 3 loads emoji font metadata and reports the outcome to the callback in
                    // loader.q.
                    androidx.emoji2.text.p_2 loader = (androidx.emoji2.text.p_2) this.target;
                    synchronized (loader.m) {
                        // The callback is checked under loader.m. With no callback there is
                        // nothing to report to, so the load is skipped.
                        if (loader.q == null) {
                            return;
                        }
                    }
                    Throwable failure;
                    loadFailed: {
                        androidx.core.provider.FontsContractCompat.FontInfo fontInfo;
                        int resultCode;
                        try {
                            fontInfo = loader.b();
                            resultCode = fontInfo.getResultCode();
                            if (resultCode == 2) {
                                synchronized (loader.m) {}
                            }
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break loadFailed;
                        }
                        // Only result code 0 goes on to build the typeface. Any other code becomes
                        // a RuntimeException that carries it; for example, code 1 gives a message
                        // ending in (1).
                        if (resultCode == 0) {
                            try {
                                metadata.EmojiMetadata repo;
                                try {
                                    int traceState = tracing.TraceHelper.state;
                                    // Trace sections nest: buildTypeface wraps typeface creation
                                    // and the metadata parse. Every path, normal or thrown, ends
                                    // the sections it opened before leaving.
                                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                    emoji.FontFetcher fetcher = loader.l;
                                    Context context = loader.j;
                                    fetcher.getClass();
                                    androidx.core.provider.FontsContractCompat.FontInfo[] fontArray = {fontInfo};
                                    common.TypefaceFactory factory = typefaces.TypefaceLoader.factory;
                                    androidx.core.os.TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                                    Typeface typeface;
                                    try {
                                        typeface = typefaces.TypefaceLoader.factory.createFromFonts(context, fontArray, 0);
                                    } finally {
                                        Trace.endSection();
                                    }
                                    // Memory-maps the font file from its URI. A null buffer or
                                    // null typeface raises "Unable to open file", which flows to
                                    // the failure report.
                                    ByteBuffer buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(loader.j, null, fontInfo.getUri());
                                    if (buffer == null || typeface == null) {
                                        throw new RuntimeException("Unable to open file.");
                                    }
                                    try {
                                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                        // Pairs the typeface with the metadata parsed from the
                                        // mapped buffer.
                                        repo = new metadata.EmojiMetadata(typeface, parsing.MetadataParser.parse(buffer));
                                    } catch (Throwable thrown) {
                                        int innerTraceState = tracing.TraceHelper.state;
                                        Trace.endSection();
                                        throw thrown;
                                    }
                                    Trace.endSection();
                                } catch (Throwable thrown) {
                                    int traceState = tracing.TraceHelper.state;
                                    Trace.endSection();
                                    throw thrown;
                                }
                                Trace.endSection();
                                // The callback is read again under the lock because it may have
                                // changed during the load. onLoaded runs while the lock is held.
                                synchronized (loader.m) {
                                    support.Callbacks callback = loader.q;
                                    if (callback != null) {
                                        callback.onLoaded(repo);
                                    }
                                }
                                // Called after reporting on the success path and again after the
                                // failure report below.
                                loader.a();
                                return;
                            } catch (Throwable thrown) {
                                failure = thrown;
                            }
                        } else {
                            try {
                                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                            } catch (Throwable thrown) {
                                failure = thrown;
                            }
                        }
                    }
                    // Every failure is delivered here to onFailed under the same lock. This covers
                    // fetching, a non-zero code, mapping, parsing, and an exception thrown by
                    // onLoaded or loader.a() on the success path.
                    synchronized (loader.m) {
                        support.Callbacks callback = loader.q;
                        if (callback != null) {
                            callback.onFailed(failure);
                        }
                    }
                    loader.a();
                    return;
                }
            case 4:
                {
                    // Dispatches ON_PAUSE when owner.k is 0, and ON_STOP when owner.j is 0 and
                    // owner.l is true. For example, k=0 and j=0 gives both events in that order,
                    // while k=1, j=0 and l false gives neither.
                    androidx.lifecycle.B_2 owner = (androidx.lifecycle.B_2) this.target;
                    runtime.NullChecks.checkParameter(owner, "this$0");
                    int count = owner.k;
                    androidx.lifecycle.LifecycleRegistry registry = owner.o;
                    if (count == 0) {
                        owner.l = true;
                        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                    }
                    // Checked after the pause step, so with both counts at 0, owner.l has just
                    // been set and ON_STOP follows ON_PAUSE in the same run.
                    if (owner.j == 0 && owner.l) {
                        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                        owner.m = true;
                    }
                    return;
                }
            case 5:
                ((CarouselLayoutManager) this.target).o0();
                return;
            case 6:
                ((com.google.android.material.timepicker.e) this.target).m();
                return;
            case 7:
                // Shows a fixed toast message on the details activity that the callback holder
                // points to.
                helpers.AppHelper.showToast(((DetailsActivity) ((app.ui.handlers.AppCallbacks) this.target).target).self,
                        "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644!");
                return;
            // Kinds 8 and 9 run the same scroll callback.
            case 8:
                ((app.ui.handlers.ScrollAnimationListener) this.target).onScrollChanged();
                return;
            case 9:
                ((app.ui.handlers.ScrollAnimationListener) this.target).onScrollChanged();
                return;
            case 10:
                updateCountryCache();
                return;
            case 11:
                ((PlaybackSession) this.target).refresh();
                return;
            case 12:
                syncMusicService();
                return;
            case 13:
                ((PlaybackTask) this.target).execute();
                return;
            case 14:
                {
                    View view = (View) this.target;
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The keyboard is requested for
                    // this view.
                    view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
            case 15:
                {
                    holders.ReceiverRegistration holder = (holders.ReceiverRegistration) this.target;
                    ((Context) holder.context).unregisterReceiver((engine.NoisyAudioReceiver) holder.receiver);
                    return;
                }
            case 16:
                {
                    engine.NoisyAudioReceiver receiver = (engine.NoisyAudioReceiver) this.target;
                    // Acts only while the receiver state is marked registered. It then calls
                    // updatePlayWhenReady with 3 and false.
                    if (receiver.state.registered) {
                        receiver.listener.player.updatePlayWhenReady(3, false);
                    }
                    return;
                }
            case 17:
                {
                    PlayerEngine holder = (PlayerEngine) this.target;
                    holder.getClass();
                    String deviceInfo = MediaUtil.deviceInfo;
                    // Generates a fresh audio session id from the system AudioManager and stores
                    // it on the dispatcher before any task is posted.
                    Integer sessionId = support.Callbacks.audioManager(holder.context).generateAudioSessionId();
                    media.EventDispatcher dispatcher = holder.dispatcher;
                    dispatcher.audioSessionId = sessionId;
                    media.AudioSessionTask task = new media.AudioSessionTask(dispatcher, sessionId, 0);
                    media.LooperHandler wrapper = (media.LooperHandler) dispatcher.handler;
                    // The task is posted only while the handler's looper thread is alive. Once
                    // that thread has ended, the id stays stored but no task is sent.
                    if (wrapper.handler.getLooper().getThread().isAlive()) {
                        wrapper.post(task);
                    }
                    return;
                }
            case 18:
                {
                    return;
                }
            case 19:
                ((controls.ControlPanel) this.target).updateAll();
                return;
            case 20:
                ((PlayerView) this.target).invalidate();
                return;
            case 21:
                {
                    analytics.AnalyticsCollector holder = (analytics.AnalyticsCollector) this.target;
                    // Sends event 1028 stamped with the current event time, then flushes the
                    // listener set.
                    holder.sendEvent(holder.currentEventTime(), 1028, new analytics.EventTask(7));
                    holder.listeners.flush();
                    return;
                }
            case 22:
                {
                    FrameMonitor holder = (FrameMonitor) this.target;
                    // Requests a render reset once elapsedTime reaches 300000 and restarts the
                    // count. For example, 299999 does nothing, while 300000 sets the flag and
                    // zeroes the count.
                    if (holder.elapsedTime >= 300000L) {
                        ((RenderState) holder.owner.target).resetRequested = true;
                        holder.elapsedTime = 0L;
                    }
                    return;
                }
            case 23:
                {
                    requests.PendingRequest holder = (requests.PendingRequest) this.target;
                    // The done flag makes completion run at most once. The listener, if any, gets
                    // the result, the request leaves the owner's pending collection, and later
                    // dispatches do nothing.
                    if (!holder.done) {
                        requests.RequestListener listener = holder.listener;
                        if (listener != null) {
                            listener.onComplete(holder.result);
                        }
                        holder.owner.pending.remove(holder);
                        holder.done = true;
                    }
                    return;
                }
            case 24:
                ((requests.RequestFuture) this.target).complete(null);
                return;
            case 25:
                decrementAndFire();
                return;
            case 26:
                {
                    sheets.StateSettler holder = (sheets.StateSettler) this.target;
                    // Cleared before anything else, so it is false even when neither branch below
                    // runs.
                    holder.posted = false;
                    SideSheetBehavior behavior = (SideSheetBehavior) holder.behavior;
                    drag.DragHelper dragHelper = behavior.i;
                    // While the drag helper reports it is still settling, settleTo is called again
                    // with the same target. Otherwise, when behavior.h equals 2, the target state
                    // goes through behavior.w.
                    if (dragHelper != null && dragHelper.settle()) {
                        holder.settleTo(holder.targetState);
                    } else if (behavior.h == 2) {
                        behavior.w(holder.targetState);
                    }
                    return;
                }
            case 27:
                ((endicons.ClearIconDelegate) this.target).animateIcon(true);
                return;
            case 28:
                {
                    endicons.DropdownDelegate holder = (endicons.DropdownDelegate) this.target;
                    // Reads the popup state once, so the icon and the stored flag agree on the
                    // same value.
                    boolean popupShowing = holder.editText.isPopupShowing();
                    holder.updateIcon(popupShowing);
                    holder.dropdownShown = popupShowing;
                    return;
                }
            default:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
        }
    }
}
