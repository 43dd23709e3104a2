/*
 * Runs one deferred action each time run() is called. The action is picked by the integer kind and
 * applied to the target, with the argument as its input. The actions include UI updates, receiver
 * registration, network-type classification, forwarding a cancellation, wiring legacy and media3
 * sessions, applying playback-engine info updates, delivering queued messages and reporting
 * playback metrics. Each case casts target and argument to the types it expects, so pairing a kind
 * with objects of the wrong type fails with a ClassCastException only when the task runs.
 * IndexedTask kind 5 builds kind 7 of this class, and kind 8 registers the receiver that kind 9
 * reads back.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.media.session.MediaController;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.o_2;
import androidx.appcompat.widget.SearchView;
import androidx.media3.ui.PlayerView;

import actions.RefreshTask;

import analytics.EventAction;
import analytics.EventCollector;
import analytics.MetricsListener;

import audio.AudioHolder;

import connections.ControllerRegistry;

import controller.ControllerWrapper;

import engine.DecoderStats;
import engine.PlaybackEngine;
import engine.PlaybackFailure;
import engine.PlaybackLoop;
import engine.PlaybackState;
import engine.PlayerListenerAdapter;
import engine.PlaylistTimeline;
import engine.QueuedMessage;
import engine.SourceHolder;

import futures.CancelledMarker;
import futures.ForwardingResult;
import futures.ImmediateResult;
import futures.SettableResult;

import host.ComponentHost;
import host.TaskGuard;

import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.MusicPlayerActivity;
import ir.allanex.hamrazm.activity.SearchActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import legacy.CallbackStub;
import legacy.CallerInfo;
import legacy.ControllerImpl;
import legacy.FrameworkCallback;
import legacy.SessionBackend;
import legacy.SessionBinder;
import legacy.SessionKey;

import player.AudioSettings;
import player.FrameSize;
import player.MediaTimeline;
import player.MetadataBundle;
import player.OutputDevice;
import player.PeriodInfo;
import player.PlaybackPosition;
import player.PlayerFault;
import player.SpeedSettings;
import player.TrackGroups;
import player.TrackSettings;

import receivers.DispatchReceiver;

import renderers.RendererEntry;

import app.ui.handlers.MenuActionExpandListener;

import session.CommandResult;
import session.ControllerHandle;
import com.google.common.util.concurrent.ListenableFuture;
import session.IntUpdate;
import session.LegacyCallback;
import session.LegacyConnector;
import session.LegacyStub;
import session.PlayerInfoSnapshot;
import session.PlayerListenerImpl;
import session.PositionSnapshot;
import session.RemoteCallback;
import session.ServiceCallback;
import session.ServiceNotifier;
import session.SessionImpl;
import session.SessionStub;
import session.WrappedPlayer;

import sound.AudioEventTask;
import sound.AudioEvents;
import sound.AudioRendererCore;
import sound.AudioTrackDetails;

import source.PeriodKey;

import text.CaptionGroup;

import updates.InfoUpdate;

import util.BuildInfo;
import util.Checks;
import util.DeferredInit;
import util.DisplayInfoListener;
import util.Logs;
import util.LooperHandler;
import util.NetworkTypeTracker;
import util.StateNotifier;
import util.ValueStore;

/**
 * Runnable that performs one of several deferred actions, chosen by {@link #kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case; any other value falls
     * to the default branch, which posts an audio track event.
     */
    public final int kind;
    /**
     * The object the action works on; its required type depends on kind, for example a
     * ComponentHost for kind 1 or a PlaybackEngine for kind 20.
     */
    public final Object target;
    /**
     * Second input to the action, whose type also depends on kind: a Typeface for kind 0, a
     * Context for kinds 2 is the target and 8 and 9 the argument, a Runnable for kinds 3 and 13.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, kind, argument, which differs from the field order.
     * kind is not validated here, so a bad value only shows when run() reaches the default branch.
     */
    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared defaults: kind 20 clears positionChanged when no real position change applies,
        // and kind 9 keeps networkType at 2 for a Wi-Fi network and for mobile subtype 18.
        boolean positionChanged = true;
        int networkType = 2;
        switch (this.kind) {
            case 0:
                ((TypefaceCallback) this.target).onTypefaceReady((Typeface) this.argument);
                return;
            case 1:
                // Builds one observer from both the back-press dispatcher and the host, then
                // registers it on the host's lifecycle.
                ComponentHost componentHost = (ComponentHost) this.target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.argument;
                int activityFlag = o_2.B;
                androidx.activity.h_2 observer = new androidx.activity.h_2(dispatcher, componentHost);
                componentHost.lifecycle.register(observer);
                return;
            case 2:
                // The system audio service is stored in the static field before initialize() runs,
                // so anything the initializer reads from AudioHolder already sees it.
                AudioHolder.audioManager = (AudioManager) ((Context) this.target).getSystemService("audio");
                ((DeferredInit) this.argument).initialize();
                return;
            case 3:
                Runnable runnable = (Runnable) this.argument;
                TaskGuard guard = (TaskGuard) this.target;
                // getClass() throws a NullPointerException for a null guard before the runnable
                // starts. The finally block calls release() whether run() returns or throws, so
                // the guard is always freed.
                guard.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    guard.release();
                }
            case 4:
                // Passes the File argument to the DetailsActivity held in the callback's target so
                // that it updates its download button.
                app.ui.handlers.AppCallbacks datepickerCallback = (app.ui.handlers.AppCallbacks) this.target;
                datepickerCallback.getClass();
                int initialFlag = DetailsActivity.INITIAL;
                ((DetailsActivity) datepickerCallback.target).updateDownloadButton((File) this.argument);
                return;
            case 5:
                // get() blocks until the controller future completes. If the future failed or was
                // cancelled, the exception is printed and controls are not bound. On success, a
                // RefreshTask of kind 10 is posted 500 ms later on the activity's handler.
                ListenableFuture controllerResult = (ListenableFuture) this.argument;
                int defaultFlag = MusicPlayerActivity.DEFAULT_FLAG;
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.target;
                musicPlayerActivity.getClass();
                try {
                    musicPlayerActivity.mediaController = (androidx.media3.session.MediaController) controllerResult.get();
                    musicPlayerActivity.bindControls();
                    musicPlayerActivity.handler.postDelayed(new RefreshTask(10, musicPlayerActivity), 500L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                // Copies the activity's stored query into the expanded SearchView. A null query
                // still reaches setText, which leaves the field empty, and skips the rest. A
                // non-null query moves the cursor to the end and is set with submit false, so no
                // search fires.
                String query = ((SearchActivity) ((MenuActionExpandListener) this.target).target).query;
                SearchView searchView = (SearchView) this.argument;
                SearchView.SearchAutoComplete queryTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                queryTextView.setText(query);
                if (query != null) {
                    queryTextView.setSelection(queryTextView.length());
                    searchView.setQuery(query, false);
                }
                return;
            case 7:
                // Replaces the store's state with the IntUpdate applied to the old state, then
                // posts a StateNotifier carrying the new state to the store's looper. If that
                // looper's thread is no longer alive, the state still changes but no notifier is
                // posted.
                ValueStore store = (ValueStore) this.target;
                Object previousState = store.state;
                IntUpdate update = (IntUpdate) this.argument;
                Object nextState = update.apply(previousState);
                store.state = nextState;
                StateNotifier notifier = new StateNotifier(store, nextState, 1);
                LooperHandler looperHandler = (LooperHandler) store.handler;
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(notifier);
                    return;
                }
                return;
            case 8:
                // Registers for the connectivity-change broadcast with a receiver of kind 2 that
                // owns the tracker. Kind 9 below reads that owner back as a NetworkTypeTracker
                // when the receiver fires.
                NetworkTypeTracker tracker = (NetworkTypeTracker) this.target;
                tracker.getClass();
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                DispatchReceiver receiver = new DispatchReceiver(2, tracker);
                ((Context) this.argument).registerReceiver(receiver, intentFilter);
                return;
            case 9:
                // Classifies the active network into the tracker's integer type. A missing
                // ConnectivityManager or a SecurityException gives 0, and no connected network
                // gives 1. A connected network is mapped by its type, and for types 0, 4 and 5
                // also by its subtype.
                DispatchReceiver connectivityReceiver = (DispatchReceiver) this.target;
                NetworkTypeTracker networkTracker = (NetworkTypeTracker) connectivityReceiver.owner;
                networkTracker.getClass();
                Context context = (Context) this.argument;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    networkType = 0;
                } else {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            // Example outcomes for non-mobile types: type 1 passes both checks and
                            // keeps 2, type 6 gives 5, type 9 gives 7, and any other type, such as
                            // 7, gives 8.
                            int type = activeNetworkInfo.getType();
                            if (type != 0 && type != 4 && type != 5) {
                                // Wi-Fi (type 1) keeps the initial value
                                if (type != 1) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            networkType = 8;
                                        } else {
                                            networkType = 7;
                                        }
                                    } else {
                                        networkType = 5;
                                    }
                                }
                            } else {
                                // Subtypes 1 and 2 give 3, and the listed values 3 to 17 give 4.
                                // Subtype 13 gives 5 and subtype 18 keeps 2. Subtype 20 gives 9
                                // from SDK 29 and 0 below it, and any unlisted subtype, such as 0,
                                // 16 or 19, gives 6.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        break;
                                    case 20:
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            networkType = 9;
                                        } else {
                                            networkType = 0;
                                        }
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    } catch (SecurityException unused) {
                        networkType = 0;
                    }
                }
                // Only a result of 5 on SDK 31 or newer takes this path. A DisplayInfoListener for
                // the tracker is registered on the tracker's executor and then unregistered right
                // away, and on success no value is reported here directly. A missing
                // TelephonyManager (requireNonNull) or any RuntimeException from registration
                // reports 5 instead.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        Objects.requireNonNull(telephonyManager);
                        DisplayInfoListener displayInfoListener = new DisplayInfoListener(networkTracker);
                        telephonyManager.registerTelephonyCallback(networkTracker.executor, displayInfoListener);
                        telephonyManager.unregisterTelephonyCallback(displayInfoListener);
                        return;
                    } catch (RuntimeException unused2) {
                        networkTracker.updateNetworkType(5);
                        return;
                    }
                } else {
                    // Every other outcome, including 5 below SDK 31, is reported exactly as
                    // computed.
                    networkTracker.updateNetworkType(networkType);
                    return;
                }
            case 10:
                // If the settable result's state is a CancelledMarker, the forwarded future is
                // cancelled with mayInterruptIfRunning false. In any other state nothing happens.
                SettableResult settableResult = (SettableResult) this.target;
                Future future = (ForwardingResult) this.argument;
                if (settableResult.state instanceof CancelledMarker) {
                    future.cancel(false);
                    return;
                }
                return;
            case 11:
                // Builds the compat controller for the session key, stores it on the connector and
                // registers the connector's callback with it. A callback already present in the
                // wrapper's set only logs a warning, and no handler or framework registration
                // takes place.
                LegacyConnector connector = (LegacyConnector) this.target;
                SessionKey sessionKey = (SessionKey) this.argument;
                ContextWrapper contextWrapper = connector.context;
                ControllerWrapper controllerWrapper = new ControllerWrapper(contextWrapper, sessionKey);
                connector.controllerWrapper = controllerWrapper;
                LegacyCallback legacyCallback = connector.callback;
                Handler handler = connector.owner.handler;
                if (!((Set) controllerWrapper.callbacks).add(legacyCallback)) {
                    Log.w("MediaControllerCompat", "the callback has already been registered");
                    return;
                }
                // With no owner handler, new Handler() binds to the looper of the thread running
                // this task.
                if (handler == null) {
                    handler = new Handler();
                }
                legacyCallback.attachHandler(handler);
                ControllerImpl controllerImpl = (ControllerImpl) controllerWrapper.impl;
                MediaController mediaController = controllerImpl.controller;
                FrameworkCallback frameworkCallback = legacyCallback.frameworkCallback;
                Objects.requireNonNull(frameworkCallback);
                // The framework MediaController callback is registered before the binder step, so
                // it is in place whether or not a session binder exists.
                mediaController.registerCallback(frameworkCallback, handler);
                Object lock = controllerImpl.lock;
                // Under the impl's lock, a present binder gets a CallbackStub: the stub is mapped
                // to the callback and registered on the binder, then message 13 is posted to the
                // callback. A RemoteException or SecurityException is only logged, and the mapping
                // stays. With no binder, the stub is cleared and the callback waits in
                // pendingCallbacks.
                synchronized (lock) {
                    SessionBinder sessionBinder = controllerImpl.sessionToken.getBinder();
                    if (sessionBinder != null) {
                        CallbackStub callbackStub = new CallbackStub(legacyCallback);
                        controllerImpl.callbackMap.put(legacyCallback, callbackStub);
                        legacyCallback.stub = callbackStub;
                        try {
                            sessionBinder.registerCallbackStub(callbackStub);
                            legacyCallback.postMessage(13, null, null);
                            return;
                        } catch (RemoteException | SecurityException e2) {
                            Log.e("MediaControllerCompat", "Dead object in registerCallback.", e2);
                            return;
                        }
                    }
                    legacyCallback.stub = null;
                    controllerImpl.pendingCallbacks.add(legacyCallback);
                    return;
                }
            case 12:
                // The callback receives the notifier only while it is not released; after release
                // the call is dropped without notice.
                ServiceNotifier serviceNotifier = (ServiceNotifier) this.target;
                ServiceCallback serviceCallback = (ServiceCallback) this.argument;
                if (!serviceNotifier.released) {
                    serviceCallback.onNotifierReady(serviceNotifier);
                    return;
                }
                return;
            case 13:
                // getClass() null-checks the session before the runnable runs. This is the kind
                // built by the three-argument constructor at the end of the class.
                SessionImpl sessionImpl = (SessionImpl) this.target;
                sessionImpl.getClass();
                ((Runnable) this.argument).run();
                return;
            case 14:
                // Completes the settable result with queryReady(), evaluated on whatever thread
                // runs this task.
                Boolean ready = ((SessionImpl) this.target).queryReady();
                ((SettableResult) this.argument).complete(ready);
                return;
            case 15:
                // Installs a new player on the session in this order: store it, attach a new
                // listener, broadcast it to legacy controllers with code 0, mark the framework
                // session active, build the initial PlayerInfoSnapshot, and update the available
                // commands. A RemoteException from the broadcast is logged, and the remaining
                // steps still run.
                SessionImpl sessionImpl2 = (SessionImpl) this.target;
                LegacyStub legacyStub = sessionImpl2.legacyStub;
                WrappedPlayer wrappedPlayer = (WrappedPlayer) this.argument;
                sessionImpl2.playerWrapper = wrappedPlayer;
                PlayerListenerImpl playerListener = new PlayerListenerImpl(sessionImpl2, wrappedPlayer);
                wrappedPlayer.attach(playerListener);
                sessionImpl2.playerListener = playerListener;
                try {
                    legacyStub.connectedControllers.broadcast(0, wrappedPlayer);
                } catch (RemoteException e3) {
                    Logs.error("MediaSessionImpl", "Exception in using media1 API", e3);
                }
                ((SessionBackend) legacyStub.compatSession.impl).frameworkSession.setActive(true);
                // Each snapshot value is read from the new player. A value behind a hasCommand
                // check falls back to a default when that command is absent: BLANK metadata,
                // volume 1.0, AudioSettings.DEFAULT, CaptionGroup.NONE or FrameSize.UNSET.
                Object defaultInfo = PlayerInfoSnapshot.DEFAULT_INFO;
                PlayerFault fault = wrappedPlayer.getFault();
                PositionSnapshot positionSnapshot = wrappedPlayer.getPositionSnapshot();
                PlaybackPosition oldPosition = wrappedPlayer.getPosition();
                PlaybackPosition newPosition = wrappedPlayer.getPosition();
                SpeedSettings speedSettings = wrappedPlayer.getSpeedSettings();
                int repeatMode = wrappedPlayer.getRepeatMode();
                boolean shuffle = wrappedPlayer.getShuffle();
                TrackSettings trackSettings = wrappedPlayer.getTrackSettings();
                MediaTimeline timeline = wrappedPlayer.getTimeline();
                MetadataBundle playlistMetadata = wrappedPlayer.hasCommand(18) ? wrappedPlayer.getPlaylistMetadata() : MetadataBundle.BLANK;
                float volume;
                // Volume and, further down, the seek limit are read straight from engine fields
                // after both thread checks, so they must be read on the player's thread.
                if (wrappedPlayer.hasCommand(22)) {
                    wrappedPlayer.checkThread();
                    PlaybackEngine volumeEngine = wrappedPlayer.engine;
                    volumeEngine.verifyThread();
                    volume = volumeEngine.volume;
                } else {
                    volume = 1.0f;
                }
                AudioSettings audioSettings = wrappedPlayer.hasCommand(21) ? wrappedPlayer.getAudioSettings() : AudioSettings.DEFAULT;
                CaptionGroup captions = wrappedPlayer.hasCommand(28) ? wrappedPlayer.getCaptions() : CaptionGroup.NONE;
                OutputDevice outputDevice = wrappedPlayer.getOutputDevice();
                if (wrappedPlayer.hasCommand(23)) {
                    wrappedPlayer.getDeviceVolume();
                }
                wrappedPlayer.readMuted();
                boolean playWhenReady = wrappedPlayer.getPlayWhenReady();
                int suppression = wrappedPlayer.getPlaybackSuppression();
                int playbackState = wrappedPlayer.getPlaybackState();
                boolean playing = wrappedPlayer.isPlaying();
                boolean loading = wrappedPlayer.isLoading();
                MetadataBundle mediaMetadata = wrappedPlayer.getMediaMetadata();
                long seekBack = wrappedPlayer.getSeekBack();
                long seekForward = wrappedPlayer.getSeekForward();
                wrappedPlayer.checkThread();
                PlaybackEngine seekEngine = wrappedPlayer.engine;
                seekEngine.verifyThread();
                long seekLimit = seekEngine.seekLimitMs;
                FrameSize frameSize = wrappedPlayer.hasCommand(30) ? wrappedPlayer.getFrameSize() : FrameSize.UNSET;
                TrackGroups tracks = wrappedPlayer.getTracks();
                // Arguments are positional. The literal 0, false and 1 values occupy fixed slots
                // between the player values, so any added parameter must keep every later argument
                // aligned.
                sessionImpl2.playerInfo = new PlayerInfoSnapshot(fault, 0, positionSnapshot, oldPosition, newPosition, 0, speedSettings, repeatMode, shuffle, trackSettings, timeline, 0, playlistMetadata, volume, audioSettings, captions, outputDevice, 0, false, playWhenReady, 1, suppression, playbackState, playing, loading, mediaMetadata, seekBack, seekForward, seekLimit, frameSize, tracks);
                sessionImpl2.updateCommands(wrappedPlayer.getAvailableCommands());
                return;
            case 16:
                // Returns a custom command's result through the ResultReceiver. A null value fails
                // checkNotNull. A CancellationException is logged and replaced by a CommandResult
                // with code 1, so the receiver still gets a reply.
                ImmediateResult immediateResult = (ImmediateResult) this.target;
                ResultReceiver resultReceiver = (ResultReceiver) this.argument;
                CommandResult commandResult;
                try {
                    commandResult = (CommandResult) immediateResult.value;
                    Checks.checkNotNull(commandResult, "SessionResult must not be null");
                } catch (CancellationException e4) {
                    Logs.warn("MediaSessionLegacyStub", "Custom command cancelled", e4);
                    commandResult = new CommandResult(1);
                }
                int resultCode = commandResult.code;
                Bundle resultExtras = commandResult.extras;
                resultReceiver.send(resultCode, resultExtras);
                return;
            case 17:
                // When the session has no media button controller, a ControllerHandle is made for
                // the intent's component package. If the intent has no component, the fixed
                // service class name is used instead, with -1 in both numeric caller fields. An
                // intent the session does not handle is logged at info level and otherwise
                // ignored.
                SessionImpl sessionImpl3 = (SessionImpl) this.target;
                ControllerHandle controllerHandle = sessionImpl3.mediaButtonController();
                Intent intent = (Intent) this.argument;
                if (controllerHandle == null) {
                    ComponentName component = intent.getComponent();
                    String packageName;
                    if (component != null) {
                        packageName = component.getPackageName();
                    } else {
                        packageName = "androidx.media3.session.MediaSessionService";
                    }
                    controllerHandle = new ControllerHandle(new CallerInfo(-1, -1, packageName), 1008000300, 7, false, null, Bundle.EMPTY);
                }
                if (!sessionImpl3.handleMediaButtonIntent(controllerHandle, intent)) {
                    Logs.info("MSessionService", "Ignored unrecognized media button intent.");
                    return;
                }
                return;
            case 18:
                // Finds the connected handle from the callback's binder and removes it from the
                // registry; a binder with no handle does nothing.
                SessionStub sessionStub = (SessionStub) this.target;
                sessionStub.getClass();
                IBinder binder = ((RemoteCallback) this.argument).asBinder();
                ControllerRegistry controllerRegistry = sessionStub.controllers;
                ControllerHandle connectedHandle = controllerRegistry.find(binder);
                if (connectedHandle != null) {
                    controllerRegistry.remove(connectedHandle);
                    return;
                }
                return;
            case 19:
                ((SessionStub) this.target).controllers.disconnect((ControllerHandle) this.argument);
                return;
            case 20:
                // Subtracts ackCount from the pending count first. A discontinuity's reason is
                // latched even while acks remain, so it survives until the count reaches 0.
                // Example: pendingAcks 3 with ackCount 2 leaves 1, and nothing else happens until
                // a later update brings the count to 0.
                PlaybackEngine playbackEngine = (PlaybackEngine) this.target;
                InfoUpdate infoUpdate = (InfoUpdate) this.argument;
                playbackEngine.pendingAcks -= infoUpdate.ackCount;
                if (infoUpdate.hasDiscontinuity) {
                    playbackEngine.pendingReason = infoUpdate.reason;
                    playbackEngine.hasPendingDiscontinuity = true;
                }
                if (playbackEngine.pendingAcks == 0) {
                    MediaTimeline newTimeline = ((PlaybackState) infoUpdate.info).timeline;
                    // Going from a non-empty timeline to an empty one resets the mask index to -1
                    // and the mask position to 0.
                    if (!playbackEngine.info.timeline.isEmpty() && newTimeline.isEmpty()) {
                        playbackEngine.maskIndex = -1;
                        playbackEngine.maskPosition = 0L;
                    }
                    // A non-empty timeline must be a PlaylistTimeline with one child per source
                    // holder. checkState fails if the counts differ; otherwise each holder takes
                    // the child at its own index.
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        Checks.checkState(timelines.size() == playbackEngine.holders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((SourceHolder) playbackEngine.holders.get(index)).timeline = (MediaTimeline) timelines.get(index);
                        }
                    }
                    // This value, Long.MIN_VALUE + 1, reaches updateInfo unchanged whenever no new
                    // position is computed.
                    long positionUs = -9223372036854775807L;
                    if (playbackEngine.hasPendingDiscontinuity) {
                        // A pending discontinuity counts as a position change unless both the
                        // period key and the requested position match the current info.
                        if (((PlaybackState) infoUpdate.info).periodKey.equals(playbackEngine.info.periodKey) && ((PlaybackState) infoUpdate.info).requestedPosition == playbackEngine.info.currentPosition) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            // For a non-ad period, the requested position is shifted by the
                            // period's offsetUs in the new timeline. For example, 2,000,000 plus
                            // an offset of 500,000 gives 2,500,000. Ad periods and empty timelines
                            // use the requested position as it is.
                            if (!newTimeline.isEmpty() && !((PlaybackState) infoUpdate.info).periodKey.isAd()) {
                                PlaybackState updatedState = (PlaybackState) infoUpdate.info;
                                PeriodKey periodKey = updatedState.periodKey;
                                long requestedPosition = updatedState.requestedPosition;
                                PeriodInfo period = playbackEngine.period;
                                newTimeline.getPeriod(periodKey.periodUid, period);
                                positionUs = requestedPosition + period.offsetUs;
                            } else {
                                positionUs = ((PlaybackState) infoUpdate.info).requestedPosition;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }
                    // The flag is cleared before updateInfo, so the next update starts without it.
                    // pendingReason is not reset and is passed through as the reason.
                    playbackEngine.hasPendingDiscontinuity = false;
                    playbackEngine.updateInfo((PlaybackState) infoUpdate.info, 1, positionChanged, playbackEngine.pendingReason, positionUs, -1, false);
                    return;
                }
                return;
            case 21:
                // Delivers the queued message on the thread running this task. The finally block
                // marks the message processed even when handleMessage throws. A PlaybackFailure is
                // logged and rethrown wrapped in a RuntimeException.
                QueuedMessage message = (QueuedMessage) this.argument;
                ((PlaybackLoop) this.target).getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (PlaybackFailure failure) {
                    Logs.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
                return;
            case 22:
                return;
            // Kinds 23 to 27 each forward one android.media.metrics object to the listener's
            // PlaybackSession: track change, network event, playback error, playback metrics and
            // playback state, in that order.
            case 23:
                ((MetricsListener) this.target).playbackSession.reportTrackChangeEvent((TrackChangeEvent) this.argument);
                return;
            case 24:
                ((MetricsListener) this.target).playbackSession.reportNetworkEvent((NetworkEvent) this.argument);
                return;
            case 25:
                ((MetricsListener) this.target).playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) this.argument);
                return;
            case 26:
                ((MetricsListener) this.target).playbackSession.reportPlaybackMetrics((PlaybackMetrics) this.argument);
                return;
            case 27:
                ((MetricsListener) this.target).playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) this.argument);
                return;
            case 28:
                // Dispatches analytics event 1013 with an EventAction of kind 17. The event time
                // is taken from the collector's reading period.
                AudioEvents audioEvents = (AudioEvents) this.target;
                DecoderStats decoderStats = (DecoderStats) this.argument;
                audioEvents.getClass();
                synchronized (decoderStats) {
                }
                PlayerListenerAdapter listenerAdapter = audioEvents.listener;
                String buildDescription = BuildInfo.description;
                EventCollector collector = listenerAdapter.player.analytics;
                collector.dispatch(collector.eventTime((PeriodKey) collector.periodQueue.readingPeriod), 1013, new EventAction(17));
                return;
            default:
                // Posts an AudioEventTask of kind 9 with the track details to the renderer's event
                // handler. With no handler, the event is dropped.
                AudioTrackDetails trackDetails = (AudioTrackDetails) this.argument;
                AudioEvents rendererEvents = ((AudioRendererCore) ((RendererEntry) this.target).renderer).events;
                Handler eventHandler = rendererEvents.handler;
                if (eventHandler != null) {
                    eventHandler.post(new AudioEventTask(rendererEvents, trackDetails, 9));
                }
                return;
        }
    }

    /**
     * Builds a kind-13 task. The ControllerHandle is not stored, and run() only calls the runnable
     * after checking the session.
     */
    public DispatchTask(SessionImpl sessionImpl, ControllerHandle controllerHandle, Runnable runnable) {
        this.kind = 13;
        this.target = sessionImpl;
        this.argument = runnable;
    }
}
