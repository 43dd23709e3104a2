/*
 * Runs one deferred action that takes a single int value, chosen by kind and applied to target.
 * The actions cover typeface failure, audio focus changes, download progress, releasing a service
 * token, a renderer analytics event, passing a value into a player's value store, and a side-sheet
 * update. Kind 5 links to DispatchTask: it queues a kind-7 task carrying an IntUpdate so the
 * store's state changes and listeners are notified later.
 */
package app.tasks;

import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import analytics.EventCollector;

import audio.FocusListenerHolder;

import collection.TokenSet;

import engine.PlaybackLoop;
import engine.RendererBase;

import ir.allanex.hamrazm.activity.DetailsActivity;

import session.ActiveSession;
import session.EventPayload;
import session.IntUpdate;
import session.ServiceNotifier;
import session.StopServiceTask;

import sound.AudioEvents;

import util.BuildInfo;
import util.Checks;
import util.LooperHandler;
import util.ValueStore;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameters come in the order value, kind, target, unlike the field order.
     */
    public IndexedTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean onLooper = false;
        switch (this.kind) {
            case 0:
                ((TypefaceCallback) this.target).onTypefaceFailed(this.value);
                return;
            case 1:
                ((FocusListenerHolder) this.target).listener.onAudioFocusChange(this.value);
                return;
            case 2:
                ((DetailsActivity) ((app.ui.handlers.AppCallbacks) this.target).target).binding.downloadProgress.setProgress(this.value, true);
                return;
            case 3:
                // Removes one token. When no tokens remain and the session's controller connection
                // state is below 5, a StopServiceTask is posted 500 ms later on the main handler.
                // Example: with tokens {1, 2}, removing 1 leaves 2 pending, so nothing is posted.
                Integer token = Integer.valueOf(this.value);
                ServiceNotifier serviceNotifier = (ServiceNotifier) this.target;
                TokenSet pendingTokens = serviceNotifier.pendingTokens;
                pendingTokens.remove(token);
                ActiveSession activeSession = serviceNotifier.session;
                if (activeSession != null && activeSession.controller.getConnectionState() < 5 && pendingTokens.isEmpty()) {
                    serviceNotifier.mainHandler.postDelayed(new StopServiceTask(serviceNotifier, 1), 500L);
                    return;
                }
                return;
            case 4:
                PlaybackLoop playbackLoop = (PlaybackLoop) this.target;
                // value indexes rendererHolders, so it must be a valid renderer index or the array
                // access throws. Event 1033 is dispatched with the current event time.
                RendererBase rendererBase = (RendererBase) playbackLoop.rendererHolders[this.value].renderer;
                int rendererIndex = rendererBase.index;
                EventCollector collector = playbackLoop.analytics;
                collector.dispatch(collector.currentEventTime(), 1033, new EventPayload(25));
                return;
            case 5:
                AudioEvents audioEvents = (AudioEvents) this.target;
                audioEvents.getClass();
                String buildDescription = BuildInfo.description;
                // checkState requires the store's looper thread. The task increments
                // pendingUpdates, queues a kind-7 DispatchTask, then stores value as the current
                // value.
                ValueStore store = audioEvents.listener.player.listeners;
                IntUpdate update = new IntUpdate(this.value, 7);
                store.getClass();
                if (Looper.myLooper() == ((LooperHandler) store.handler).handler.getLooper()) {
                    onLooper = true;
                }
                Checks.checkState(onLooper);
                store.pendingUpdates++;
                store.enqueue(new DispatchTask(store, 7, update));
                Integer current = (Integer) store.current;
                store.setCurrent(this.value);
                return;
            default:
                // Nothing happens when the view read from the behavior is null.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.y(view, this.value, false);
                    return;
                }
                return;
        }
    }

    /**
     * Builds a kind-4 task; the boolean flag is not stored.
     */
    public IndexedTask(PlaybackLoop playbackLoop, int value, boolean flag) {
        this.kind = 4;
        this.target = playbackLoop;
        this.value = value;
    }
}
