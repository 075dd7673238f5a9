package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;
import androidx.compose.ui.graphics.colorspace.i_2;
import androidx.media3.common.e0_2;

import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.internal.operators.observable.ObservableCombineLatest;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Combines the latest values of the filter and feature subjects into a processing stream whose
 * results are published to {@link #resultSubject}.
 */
@MainThread
public abstract class FeatureProcessor
{
    public final FeatureFilterer filterer;
    public final FeatureSorter sorter;
    public final FeatureClusterer clusterer;
    public final BehaviorSubject featureSubject;
    public final BehaviorSubject filterSubject;
    public BehaviorSubject resultSubject;
    public Disposable subscription;

    /**
     * Creates a new instance of {@link FeatureProcessor}.
     *
     * @param filterer {@link FeatureFilterer} to use
     * @param sorter {@link FeatureSorter} to use
     * @param clusterer {@link FeatureClusterer} to use
     */
    public FeatureProcessor(FeatureFilterer filterer, FeatureSorter sorter, FeatureClusterer clusterer)
    {
        this.featureSubject = new BehaviorSubject<>();
        this.filterSubject = new BehaviorSubject<>();
        this.resultSubject = new BehaviorSubject<>();
        // The subscription field is never null, so dispose() can always be called on it.
        this.subscription = EmptyDisposable.INSTANCE;
        this.filterer = Preconditions.checkNotNull(filterer, "filterer cannot be null");
        this.sorter = Preconditions.checkNotNull(sorter, "sorter cannot be null");
        this.clusterer = Preconditions.checkNotNull(clusterer, "cluster cannot be null");
        // The subjects and the subscription must already be assigned here, because the pipeline is
        // built from the constructor. Subclass fields are not yet set at this point.
        subscribeToFeatures();
    }

    /**
     * Builds the processing stream and subscribes {@link #resultSubject} to it.
     */
    public final void subscribeToFeatures()
    {
        i_2 combiner = new i_2(7);
        // Combine-latest emits nothing until both the filter subject and the feature subject have
        // a value.
        ObservableCombineLatest filterUpdates = Observable.g(filterSubject, featureSubject, combiner);
        androidx.media3.common.k_2 filterMapper = new androidx.media3.common.k_2(7);
        xp.h_2 features = new xp.h_2<>(filterUpdates, filterMapper);
        e0_2 switchMapper = new e0_2(this, 10);

        // The switch-map drops pending work when a newer combination arrives. The field is
        // overwritten without disposing the previous subscription, so callers must dispose first,
        // as rerender does.
        subscription = buildFeatureStream(new ObservableSwitchMapSingle<>(features, switchMapper)).n(np.a_2.a())
                .q((pp.e_2<FeatureClusterer.ClusterResult>) resultSubject::onNext);
    }

    /**
     * Build the stream whose items are published to {@link #resultSubject}.
     *
     * @param filteredStream the switch-mapped stream to build from
     *
     * @return the {@link Observable} to publish
     */
    public abstract Observable buildFeatureStream(ObservableSwitchMapSingle filteredStream);
}
