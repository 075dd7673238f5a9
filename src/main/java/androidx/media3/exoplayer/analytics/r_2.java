/*
 * Adapts one stored pair of objects to two callback roles, and the runtime types of the pair must
 * match whichever role is used. As a map function it turns each event request into a reactive
 * chain. The chain looks up the policy's stored record, runs it through a v_2 built from the same
 * config and policy, pairs it with a fresh record source, maps it with x_2 and finishes in a
 * completable flat map. As a listener-set event it forwards the pair and the listener to the
 * analytics collector.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import inappmessaging.ClientConfig;
import inappmessaging.EventRequest;

import inappmodel.LimitPolicy;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;

import rxfunctions.MapFunction;

import rxobservable.CombinedObservable;
import rxobservable.ConcatSource;
import rxobservable.MergeSource;

public final class r_2 implements ListenerSet.Event, MapFunction {
    /**
     * Cast to a client config in apply and to an event time in invoke; nothing checks the type, so
     * the wrong role throws ClassCastException.
     */
    public final Object owner;
    public final Object value;

    public r_2(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object apply(Object o) {
        ClientConfig config = (ClientConfig) this.owner;
        LimitPolicy policy = (LimitPolicy) this.value;
        EventRequest request = (EventRequest) o;
        // The stored record is used while it passes the filter, otherwise a new record takes its place.
        io.reactivex.internal.operators.observable.a_2 stored =
                Observable.l(request.getRecordOrDefault(policy.getKey(), config.newRecord()));
        // As an EventPredicate, v_2 built from this config and policy passes a record only while
        // the clock's now minus the record's timestamp is at most the policy's maximum age.
        v_2 filter = new v_2(config, policy);
        CombinedObservable filtered = new CombinedObservable<>(stored, filter);
        // A second, separate fresh record is made here, besides the default passed to the lookup
        // above.
        io.reactivex.internal.operators.observable.a_2 fresh = Observable.l(config.newRecord());
        MergeSource withFallback = new MergeSource<>(filtered, fresh);
        // The mapper receives the request and the policy, not the config.
        x_2 mapper = new x_2(request, policy);
        ConcatSource mapped = new ConcatSource<>(withFallback, mapper);
        androidx.compose.ui.graphics.colorspace.f_2 completer =
                new androidx.compose.ui.graphics.colorspace.f_2(config, 3);
        return new ObservableFlatMapCompletableCompletable<>(mapped, completer);
    }

    @Override
    public final void invoke(Object o) {
        DefaultAnalyticsCollector.K((AnalyticsListener.EventTime) owner, (Player.Commands) value, (AnalyticsListener) o);
    }
}
