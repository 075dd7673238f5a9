/*
 * Holds two objects used by three roles. As a map function it appends one campaign record to a
 * record list and returns a source that writes the new list through the campaign API's client. As
 * a predicate it keeps a request record only while it is young enough for a limit policy. As an
 * iteration-finished event it hands a player and flag set to the analytics collector.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import campaignproto.CampaignRecord;
import campaignproto.CampaignRecordList;

import com.google.protobuf.GeneratedMessageLite;

import inappmessaging.CampaignApi;
import inappmessaging.ClientConfig;
import inappmessaging.RequestClient;
import inappmessaging.RequestCodec;
import inappmessaging.RequestRecord;
import inappmessaging.RetryTransformer;

import inappmodel.LimitPolicy;

import io.reactivex.internal.functions.Functions;

import rxcompletable.LazySource;
import rxcompletable.OnErrorSource;

import rxfunctions.EventPredicate;
import rxfunctions.MapFunction;

public final class v_2 implements ListenerSet.IterationFinishedEvent, MapFunction, EventPredicate {
    public final Object owner;
    public final Object value;

    public v_2(Object obj, Object obj2) {
        this.owner = obj;
        this.value = obj2;
    }

    /**
     * The list is rebuilt through a builder with the new record added, and the write and retry
     * objects both receive this updated list, not the incoming one.
     */
    @Override
    public final Object apply(Object obj) {
        CampaignApi campaignApi = (CampaignApi) this.owner;
        CampaignRecord record = (CampaignRecord) this.value;
        CampaignRecordList records = (CampaignRecordList) obj;
        GeneratedMessageLite.a_2 builder = CampaignRecordList.toBuilder(records);
        builder.m();
        CampaignRecordList.addRecord(record, (CampaignRecordList) builder.b);
        CampaignRecordList updated = (CampaignRecordList) builder.k();
        RequestClient client = campaignApi.client;
        RequestCodec write = new RequestCodec(client, updated);
        // The write is wrapped in a lazy source instead of being run inside apply.
        LazySource source = new LazySource(write);
        // The retry transformer gets both the API and the updated list, for the completion step of
        // the error source.
        RetryTransformer onComplete = new RetryTransformer(campaignApi, updated);
        return new OnErrorSource(source, Functions.d, onComplete);
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.Y((DefaultAnalyticsCollector) this.owner, (Player) this.value, (AnalyticsListener) obj, flagSet);
    }

    /**
     * Age is now minus timestamp; the record passes while age is at most the maximum, e.g. now
     * 10,000, timestamp 4,000 and max 5,000 give 6,000 and fail, while max 6,000 passes. A
     * timestamp after now gives a negative age and always passes.
     */
    @Override
    public final boolean test(Object obj) {
        ClientConfig config = (ClientConfig) this.owner;
        LimitPolicy policy = (LimitPolicy) this.value;
        RequestRecord record = (RequestRecord) obj;
        return !(config.clock.now() - record.getTimestamp() > policy.getMaxAgeMillis());
    }
}
