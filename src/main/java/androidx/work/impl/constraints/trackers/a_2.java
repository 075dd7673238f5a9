/*
 * Runnable whose selector picks one of six jobs over two stored values, casting them to that job's
 * types: a ConstraintTracker call, activating an experiment, passing a built app-start trace
 * message on, delivering a consent event, an AirshipWebView call with a string, or running a task
 * under a layer wrapper's lock. Any selector above 4 takes the last job.
 */
package androidx.work.impl.constraints.trackers;

import android.util.Log;

import com.adobe.marketing.mobile.internal.util.c_2;
import com.google.firebase.abt.AbtException;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.h_2;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.i_2;
import com.google.protobuf.GeneratedMessageLite;
import com.urbanairship.webkit.AirshipWebView;
import com.weather.pangea.render.graphics.LayerWrapper;

import consent.ConsentEvent;
import consent.ConsentListener;

import experiments.ExperimentPayload;
import experiments.ExperimentStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import messaging.ExperimentHandler;

import records.ExperimentRecord;

public final class a_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int i2, Object obj, Object obj2) {
        this.a = i2;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                ConstraintTracker.a((List) target, (ConstraintTracker) argument);
                break;
            case 1:
                ExperimentHandler experimentHandler = (ExperimentHandler) target;
                ExperimentRecord experimentRecord = (ExperimentRecord) argument;
                experimentHandler.getClass();
                // Builds the payload from the record, checks that the store is available and
                // validates the full map before anything is set; an AbtException from any of these
                // steps is only logged, and run then ends normally.
                try {
                    c_2.s("Updating active experiment: " + experimentRecord.toString());
                    ExperimentStore experimentStore = experimentHandler.experimentStore;
                    ExperimentPayload experimentPayload = new ExperimentPayload(experimentRecord.getExperimentId(), experimentRecord.getVariantId(), experimentRecord.getTriggerEvent(), new Date(experimentRecord.getStartTimeMillis()), experimentRecord.getTriggerTimeoutMillis(), experimentRecord.getTimeToLiveMillis());
                    experimentStore.checkAvailable();
                    ExperimentPayload.validateMap(experimentPayload.toMap());
                    ArrayList arrayList = new ArrayList();
                    HashMap payloadMap = experimentPayload.toMap();
                    // The trigger event is validated but removed from the copy that is made
                    // active, and setActive receives a list holding that single payload.
                    payloadMap.remove("triggerEvent");
                    arrayList.add(ExperimentPayload.fromMap(payloadMap));
                    experimentStore.setActive(arrayList);
                } catch (AbtException e) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                }
                break;
            case 2:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                GeneratedMessageLite.Builder traceBuilder = (i_2.b_2) argument;
                h_2 perfUtil = AppStartTrace.f0;
                appStartTrace.getClass();
                // Finishes the builder and passes the resulting message with the
                // FOREGROUND_BACKGROUND state to appStartTrace.b.c.
                appStartTrace.b.c((i_2) traceBuilder.k(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                break;
            // Delivers the consent event directly to the stored listener, on whichever thread runs
            // this.
            case 3:
                ((ConsentListener) target).onConsentEvent((ConsentEvent) argument);
                break;
            case 4:
                AirshipWebView.d((AirshipWebView) target, (String) argument);
                break;
            default:
                LayerWrapper layerWrapper = (LayerWrapper) target;
                Runnable runnable = (Runnable) argument;
                synchronized (layerWrapper.e) {
                    // The flag check and the run happen under the same lock, so code that sets the
                    // flag while synchronized on that object cannot interleave with the task; once
                    // the flag is set, the task is skipped.
                    if (!layerWrapper.f) {
                        runnable.run();
                    }
                }
                break;
        }
    }
}
