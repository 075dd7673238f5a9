/*
 * Holds two values and acts as one of three callbacks, each method casting those values to its own
 * types, so an instance works only for the interface whose types it was built with; a mismatch
 * throws ClassCastException. As a listener event it forwards an event time, a list and the
 * listener to DefaultAnalyticsCollector.m. As a mapper it returns a copy of an EventRequest whose
 * entry under the options key is the incoming record with its start cleared and its count raised
 * by one. As a task callback it writes the fetch outcome into the handler's metadata and returns
 * the task unchanged.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.b_2;
import com.google.protobuf.GeneratedMessageLite;

import functions.EventMapper;

import java.util.Date;
import java.util.List;

import messaging.ClientConfig;
import messaging.EventRequest;
import messaging.RequestRecord;

import processing.ProcessingOptions;

import tasks.Task;
import tasks.TaskCallback;

public final class x_2 implements ListenerSet.Event, EventMapper, TaskCallback {

    public final Object a;
    public final Object b;

    public x_2(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.a, (List) this.b, (AnalyticsListener) obj);
    }

    @Override // functions.EventMapper
    public final Object apply(Object obj) {
        EventRequest eventRequest = (EventRequest) this.a;
        ProcessingOptions processingOptions = (ProcessingOptions) this.b;
        RequestRecord requestRecord = (RequestRecord) obj;
        EventRequest defaultRequest = ClientConfig.defaultRequest;
        GeneratedMessageLite.Builder recordBuilder = RequestRecord.toBuilder(requestRecord);
        recordBuilder.m();
        RequestRecord.clearStart((RequestRecord) recordBuilder.b);
        // Example: a record whose count is 4 is stored back with count 5, and it replaces any
        // earlier entry under the same key.
        long nextCount = requestRecord.getCount() + 1L;
        recordBuilder.m();
        RequestRecord.setCount((RequestRecord) recordBuilder.b, nextCount);
        RequestRecord requestRecord2 = (RequestRecord) recordBuilder.k();
        GeneratedMessageLite.Builder requestBuilder = EventRequest.toBuilder(eventRequest);
        String key = processingOptions.getKey();
        // A null key throws NullPointerException here, before the request builder is created.
        key.getClass();
        requestBuilder.m();
        EventRequest.mutableEntries((EventRequest) requestBuilder.b).put(key, requestRecord2);
        return (EventRequest) requestBuilder.k();
    }

    @Override // tasks.TaskCallback
    public final Object onComplete(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.a;
        Date date = (Date) this.b;
        int[] ignoredTable = ConfigFetchHandler.j;
        configFetchHandler.getClass();
        // Success stores status -1 together with the passed Date in milliseconds; failures update
        // only the status and leave the stored fetch time as it was.
        if (task.isSuccessful()) {
            b_2 metadata = configFetchHandler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task that reports no exception writes nothing.
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    b_2 metadata = configFetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    b_2 metadata2 = configFetchHandler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }
}
