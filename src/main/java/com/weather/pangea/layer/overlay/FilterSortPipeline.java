package com.weather.pangea.layer.overlay;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.internal.operators.observable.ObservableCombineLatest;

/**
 * FilterSortPipeline provides a pipeline that combines the filter output stream with the
 * feature subject.
 */
public final class FilterSortPipeline extends FilterPipeline {

    /**
     * Creates a FilterSortPipeline.
     *
     * @param featureFilterer      the filterer that handles features
     * @param featureSorter        the sorter that handles features.
     * @param clusterFeatureFilter the clusterer that handles features
     */
    public FilterSortPipeline(
            @NonNull FeatureFilterer featureFilterer,
            @NonNull FeatureSorter featureSorter,
            @NonNull FeatureClusterer clusterFeatureFilter) {
        super(featureFilterer, featureSorter, clusterFeatureFilter);
    }

    @NonNull
    @Override
    public final Observable buildFeatureStream(@NonNull final ObservableSwitchMapSingle filterOutputStream) {
        // Combine-latest emits whenever either the filter output or featureSubject emits, pairing
        // it with the other's latest value. Nothing is emitted until both have produced at least
        // one value.
        androidx.constraintlayout.core.state.c_2 combiner = new androidx.constraintlayout.core.state.c_2(12);
        ObservableCombineLatest latest = Observable.g(filterOutputStream, featureSubject, combiner);
        androidx.constraintlayout.core.state.d_2 mapper = new androidx.constraintlayout.core.state.d_2(11);
        return new xp.m_2<>(latest, mapper)
                .s(new androidx.paging.f_2(this, 7));
    }
}
