/*
 * Holds two untyped references and serves as the callback for several unrelated interfaces. Each
 * method casts first and second to the types that method needs, so an instance only works for the
 * interface its creator meant it for. The navigation, track-info and listener-event methods pass
 * both fields straight to static helpers. apply builds a reactive campaign-fetch chain with a
 * fallback, and test matches request records that are stale or under a minimum count.
 */
package androidx.media3.exoplayer.analytics;

import android.view.MenuItem;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.m_2;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import campaigns.CampaignRepository;
import campaigns.ClientConfig;
import campaigns.EventRequest;
import campaigns.FilterApplier;
import campaigns.ListenerCallback;
import campaigns.RepositoryCallback;
import campaigns.RequestRecord;
import campaigns.ResponseConsumer;
import campaigns.ResponseListener;
import campaigns.ResponseStore;

import com.adobe.marketing.mobile.internal.util.c_2;
import com.google.android.material.navigation.NavigationView;
import com.google.protobuf.GeneratedMessageLite;

import events.StoreCallback;

import functions.EventMapper;
import functions.EventPredicate;

import io.reactivex.Maybe;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;

import java.util.List;
import java.util.Objects;

import model.ProcessingOptions;

import operators.FilteredMaybe;
import operators.PeekMaybe;
import operators.Transformers;
import operators.ValueMaybe;

import proto.ViewModelComponentBuilder;
import proto.WeatherSharedPerformanceData;

public final class f_2 implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory,
        NavigationView.OnNavigationItemSelectedListener, EventMapper, EventPredicate {
    /**
     * Which concrete type first and second hold depends on the interface method the instance is
     * used through; a wrong pairing fails with ClassCastException on the first cast.
     */
    public final Object first;
    public final Object second;

    public f_2(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.b((NavController) this.first, (NavigationView) this.second, menuItem);
    }

    @Override
    public final Object apply(Object obj) {
        CampaignRepository campaignRepository = (CampaignRepository) this.first;
        Maybe source = (Maybe) this.second;
        WeatherSharedPerformanceData weatherSharedPerformanceData = (WeatherSharedPerformanceData) obj;
        Maybe maybe;
        // With data collection off, no fetch chain is built: the result is a Maybe holding a
        // ViewModelComponentBuilder whose value is set to 1.
        if (!campaignRepository.dataCollection.isEnabled()) {
            c_2.t("Automatic data collection is disabled, not attempting campaign fetch from service.");
            GeneratedMessageLite.Builder builder = ViewModelComponentBuilder.newBuilder();
            builder.m();
            ViewModelComponentBuilder.setValue((ViewModelComponentBuilder) builder.b, 1L);
            maybe = Maybe.c((ViewModelComponentBuilder) builder.k());
        } else {
            m_2 m = new m_2(4);
            // getClass() throws NullPointerException here if source is null, before any stage is
            // wrapped around it.
            source.getClass();
            FilteredMaybe filteredMaybe = new FilteredMaybe<>(source, m);
            // r0_2 gets the repository and the incoming performance data, so the fetch stage can
            // use both.
            r0_2 fetch = new r0_2(campaignRepository, weatherSharedPerformanceData);
            io.reactivex.internal.operators.maybe.a_2 fetched =
                    new io.reactivex.internal.operators.maybe.a_2<>(filteredMaybe, fetch);
            // This fallback is the same value-1 message built on the disabled path, so an empty
            // fetch ends with the same result as disabled collection.
            GeneratedMessageLite.Builder fallbackBuilder = ViewModelComponentBuilder.newBuilder();
            fallbackBuilder.m();
            ViewModelComponentBuilder.setValue((ViewModelComponentBuilder) fallbackBuilder.b, 1L);
            ValueMaybe fallback = Maybe.c((ViewModelComponentBuilder) fallbackBuilder.k());
            // Per RxJava switchIfEmpty, fallback is subscribed only when the fetch stage completes
            // with no item.
            MaybeSwitchIfEmpty switchIfEmpty = new MaybeSwitchIfEmpty<>(fetched, fallback);
            ResponseConsumer responseConsumer = new ResponseConsumer();
            Functions.f_2 noOp;
            // Each PeekMaybe wraps the stage before it, so the callbacks are chained in this
            // order: response consumer, repository, store, listener. Each passes its callback
            // second and noOp third.
            PeekMaybe peeked = new PeekMaybe<>(switchIfEmpty, responseConsumer, noOp = Functions.d);
            RepositoryCallback repositoryCallback = new RepositoryCallback(campaignRepository, 1);
            PeekMaybe peekedRepository = new PeekMaybe<>(peeked, repositoryCallback, noOp);
            ResponseStore responseStore = campaignRepository.responseStore;
            // requireNonNull makes a missing store or listener fail while the chain is assembled,
            // not when it later emits.
            Objects.requireNonNull(responseStore);
            StoreCallback storeCallback = new StoreCallback(responseStore, 1);
            PeekMaybe peekedStore = new PeekMaybe<>(peekedRepository, storeCallback, noOp);
            ResponseListener responseListener = campaignRepository.responseListener;
            Objects.requireNonNull(responseListener);
            ListenerCallback listenerCallback = new ListenerCallback(responseListener, 1);
            PeekMaybe peekedListener = new PeekMaybe<>(peekedStore, listenerCallback, noOp);
            FilterApplier errorHandler = new FilterApplier(1);
            // The last PeekMaybe swaps the slots, passing noOp second and the FilterApplier third.
            maybe = new PeekMaybe<>(peekedListener, noOp, errorHandler).f(Transformers.DEFAULT);
        }
        return maybe;
    }

    @Override
    public final List create(int i2, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.first, (String) this.second, i2,
                trackGroup, iArr);
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) this.first, (String) this.second,
                (AnalyticsListener) obj);
    }

    @Override
    public final boolean test(Object obj) {
        ClientConfig clientConfig = (ClientConfig) this.first;
        ProcessingOptions processingOptions = (ProcessingOptions) this.second;
        RequestRecord requestRecord = (RequestRecord) obj;
        EventRequest defaultRequest = ClientConfig.DEFAULT_REQUEST;
        // Matches records that are too old or below the minimum count.
        long age = clientConfig.clock.now() - requestRecord.getTimestamp();
        // Both bounds are strict. With now 10000, timestamp 4000 and maxAge 5000, age 6000
        // matches. An age of exactly 5000 with a count equal to the minimum does not.
        long maxAge = processingOptions.getMaxAge();
        return age > maxAge || requestRecord.getCount() < processingOptions.getMinCount();
    }
}
