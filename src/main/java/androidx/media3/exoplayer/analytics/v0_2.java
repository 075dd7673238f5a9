/*
 * Holds three objects used as storage, event and context by the storage callback, as event time,
 * load info and load data by the listener event, and as renderer, message and error reason by the
 * success callback. The storage path first checks the database size against the limit. It then
 * reuses or inserts a transport context row, writes the event with its payload either inline or in
 * numbered chunks, and adds one metadata row per entry, returning the new event id. The success
 * path builds a campaign event with a render error reason and passes its bytes to the renderer's
 * event sink.
 */
package androidx.media3.exoplayer.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import analyticsproto.CampaignEvent;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.protobuf.GeneratedMessageLite;

import inappmessaging.ResponseRenderer;

import inappmodel.InAppMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import persistence.SqliteStorage;
import persistence.StorageLimits;

import priority.PriorityValues;

import tasks.SuccessCallback;

import transportruntime.TransportContext;
import transportruntime.TransportEvent;

public final class v0_2 implements ListenerSet.Event, SqliteStorage.StorageListener, SuccessCallback {
    public final Object owner;
    public final Object value;
    public final Object extra;

    public v0_2(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object apply(Object obj) {
        SqliteStorage storage = (SqliteStorage) this.owner;
        TransportEvent event = (TransportEvent) this.value;
        TransportContext transportContext = (TransportContext) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Database size is page_size times page_count, e.g. 4096-byte pages times 250 pages is
        // 1,024,000 bytes.
        long pageCount = storage.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long size = storage.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        StorageLimits limits = storage.limits;
        long maxSize = limits.getMaxStorageSize();
        Long eventId;
        // Equal to the limit already counts as full, so a database exactly at maxSize drops the
        // event.
        if (size >= maxSize) {
            // Storage is full, so the event is dropped.
            storage.recordDroppedEvent(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
            // -1 is returned as the id of a dropped event instead of a real row id.
            eventId = -1L;
        } else {
            // An existing context row is reused; only an unknown context gets a new
            // transport_contexts row.
            Long storedContextId = SqliteStorage.getContextId(database, transportContext);
            long contextId;
            if (storedContextId != null) {
                contextId = storedContextId;
            } else {
                ContentValues values = new ContentValues();
                values.put("backend_name", transportContext.b());
                values.put("priority", Integer.valueOf(PriorityValues.toInt(transportContext.d())));
                // A new context starts with next_request_ms 0.
                values.put("next_request_ms", Integer.valueOf(0));
                // The extras column is only written when extras exist, as Base64 with default
                // flags; otherwise the column is left out of the insert.
                if (transportContext.c() != null) {
                    values.put("extras", Base64.encodeToString(transportContext.c(), 0));
                }
                contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobSize = limits.getMaxBlobSize();
            byte[] payload = event.getPayload().bytes;
            boolean inline;
            // A payload exactly maxBlobSize long still goes inline.
            if (payload.length <= maxBlobSize) {
                inline = true;
            } else {
                inline = false;
            }
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
            values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
            values.put("payload_encoding", event.getPayload().encoding.name);
            values.put("code", event.getCode());
            values.put("num_attempts", Integer.valueOf(0));
            values.put("inline", Boolean.valueOf(inline));
            // A chunked event keeps an empty byte array in its payload column; its bytes live in
            // event_payloads.
            values.put("payload", inline ? payload : new byte[0]);
            long insertedId = database.insert("events", null, values);
            if (!inline) {
                // A payload over the row limit is stored in numbered chunks.
                int chunkCount = (int) Math.ceil((double) payload.length / maxBlobSize);
                for (int i = 1; i <= chunkCount; i++) {
                    byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(insertedId));
                    chunkValues.put("sequence_num", Integer.valueOf(i));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            // Each metadata entry becomes its own event_metadata row linked by the new event id;
            // keys and values are cast to String.
            for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(insertedId));
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            // The id is the events row id, also used above to link chunk and metadata rows.
            eventId = insertedId;
        }
        return eventId;
    }

    @Override
    public final void invoke(Object obj) {
        // Here the three fields are read as event time, load info and media load data, in that
        // order.
        DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) this.owner, (LoadEventInfo) this.value, (MediaLoadData) this.extra, (AnalyticsListener) obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseRenderer renderer = (ResponseRenderer) this.owner;
        InAppMessage message = (InAppMessage) this.value;
        FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.extra;
        String result = (String) obj;
        // The display error reason is mapped to its render error reason through the renderer's
        // static table.
        RenderErrorReason reason = (RenderErrorReason) ResponseRenderer.renderErrorReasons.get(errorReason);
        // The builder starts from the message and the string delivered by the success callback.
        GeneratedMessageLite.a_2 builder = renderer.createEventBuilder(message, result);
        builder.m();
        CampaignEvent.setRenderErrorReason((CampaignEvent) builder.b, reason);
        // The finished campaign event is serialized to bytes before it goes to the sink.
        byte[] bytes = ((CampaignEvent) builder.k()).toByteArray();
        ((androidx.compose.ui.graphics.colorspace.f_2) renderer.eventSink).a(bytes);
    }
}
