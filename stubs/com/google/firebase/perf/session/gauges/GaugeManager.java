// Stands for Firebase Performance Monitoring's gauge manager (the Performance SDK is not in the
// build; see the other com.google.firebase.perf stand-ins): one per process, from getInstance();
// d(..) is the short name under which the first commit's code runs its flush of a session's gauges.
// There is no performance backend and no gauge timer here: a flush takes the process's memory
// reading at that moment and logs it with the session id and the app's process state.
package com.google.firebase.perf.session.gauges;

import android.util.Log;

import com.google.firebase.perf.v1.ApplicationProcessState;

public class GaugeManager {
    private static final GaugeManager INSTANCE = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's scheduled flush: hands on to {@link #syncFlush}. */
    public static void d(GaugeManager manager, String sessionId, ApplicationProcessState appState) {
        manager.syncFlush(sessionId, appState);
    }

    /** Logs the session's gauge metric: the app's used heap now, with the process state. */
    public void syncFlush(String sessionId, ApplicationProcessState appState) {
        Runtime runtime = Runtime.getRuntime();
        long usedKib = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        Log.d("FirebasePerformance", "Gauge metric for session " + sessionId + ": used app heap "
                + usedKib + " KiB (app state " + appState + ")");
    }
}
