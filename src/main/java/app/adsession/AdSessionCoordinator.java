/*
 * Keeps one lazily created shared coordinator that drives ViewTreeTracker from foreground changes.
 * Coming to the foreground calls ViewTreeTracker.start(). Leaving it removes the pending
 * updateRunnable from ViewTreeTracker's handler and then clears that handler.
 */
package app.adsession;

import android.os.Handler;

import collections.CollectionUtils2;

import media.volume.DeviceVolumeObserver;
import media.volume.VolumeListener;

import tracking.ViewTreeTracker;

/**
 * Coordinates the ad sessions; registered as a foreground and volume listener.
 */
public final class AdSessionCoordinator implements ActivityStateMonitor.AppStateListener, VolumeListener {

    public static AdSessionCoordinator instance;

    public final com.adobe.marketing.mobile.internal.util.c_2 dispatcher;

    public DeviceVolumeObserver session;
    public AdSessionRegistry sessionRegistry;

    public final CollectionUtils2 timer;

    public float volume = 0f;

    public AdSessionCoordinator(final CollectionUtils2 timer, com.adobe.marketing.mobile.internal.util.c_2 dispatcher) {
        this.timer = timer;
        this.dispatcher = dispatcher;
    }

    /**
     * The first call builds the instance with a fresh c_2 dispatcher and CollectionUtils2 timer.
     * Later calls return that same object unless the public field is reassigned.
     */
    public static AdSessionCoordinator getInstance() {
        if (instance == null) {
            com.adobe.marketing.mobile.internal.util.c_2 dispatcher = new com.adobe.marketing.mobile.internal.util.c_2();
            CollectionUtils2 timer = new CollectionUtils2();
            instance = new AdSessionCoordinator(timer, dispatcher);
        }
        return instance;
    }

    @Override
    public final void onForegroundChanged(boolean inForegroundState) {
        if (inForegroundState) {
            ViewTreeTracker.start();
        } else {
            Handler handler = ViewTreeTracker.handler;
            // A null handler means there is nothing to cancel, so a second background event in a
            // row does nothing; nulling it after removal keeps that true.
            if (handler != null) {
                handler.removeCallbacks(ViewTreeTracker.updateRunnable);
                ViewTreeTracker.handler = null;
            }
        }
    }
}
