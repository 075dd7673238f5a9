/*
 * Pairs an integer kind with two untyped references to act as a listener event, a critical section
 * and a success listener. invoke picks its static helper by kind. execute queries a store for a
 * transport context. onSuccess sends a serialized impression event for an in-app message through
 * the renderer's event sink.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import campaigns.ResponseRenderer;

import com.google.firebase.inappmessaging.EventType;
import com.google.protobuf.GeneratedMessageLite;

import app.inappmessaging.RenderErrorProto;

import java.util.HashMap;

import model.InAppMessage;

import scheduling.Byline;

import sync.SyncGuard;

import tasks.SuccessListener;

import transport.TransportContext;

public final class j_2 implements ListenerSet.Event, SyncGuard.CriticalSection, SuccessListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public j_2(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object execute() {
        // The query reads from the Byline's store, keyed by the TransportContext held in second.
        return ((Byline) this.first).store.query((TransportContext) this.second);
    }

    @Override
    public final void invoke(Object obj) {
        // Only invoke reads kind. Kind 0 expects TrackSelectionParameters in second.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) obj);
                return;
            // Every kind other than 0 lands here, with second cast to DecoderCounters.
            default:
                DefaultAnalyticsCollector.X((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        HashMap hashMap;
        ResponseRenderer responseRenderer = (ResponseRenderer) this.first;
        InAppMessage inAppMessage = (InAppMessage) this.second;
        String str = (String) obj;
        hashMap = ResponseRenderer.TYPE_MAP;
        // getClass() throws NullPointerException here if the renderer held in first is null.
        responseRenderer.getClass();
        EventType eventType = EventType.IMPRESSION_EVENT_TYPE;
        // The builder starts from the message and the string this listener received. Only its
        // event type is then set, to impression, before it is built and turned into bytes.
        GeneratedMessageLite.Builder builder = responseRenderer.newEventBuilder(inAppMessage, str);
        builder.m();
        RenderErrorProto.setEventType((RenderErrorProto) builder.b, eventType);
        ((androidx.compose.ui.graphics.colorspace.f_2) responseRenderer.eventSink).a(((RenderErrorProto) builder.k()).toByteArray());
    }
}
