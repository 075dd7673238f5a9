package com.weather.pangea.layer.overlay;

import io.reactivex.Observable;
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle;

import xp.s_2;

/**
 * A {@link FeatureProcessor} that maps the switch-mapped feature stream before its results are published.
 */
public final class FeatureStreamHandler extends FeatureProcessor
{
    /**
     * Delegates to super class {@link FeatureProcessor#FeatureProcessor(FeatureFilterer, FeatureSorter, FeatureClusterer)}
     *
     * @param filterer {@link FeatureFilterer} to use
     * @param sorter {@link FeatureSorter} to use
     * @param clusterer {@link FeatureClusterer} to use
     */
    public FeatureStreamHandler(FeatureFilterer filterer, FeatureSorter sorter, FeatureClusterer clusterer)
    {
        super(filterer, sorter, clusterer);
    }

    @Override
    public final Observable buildFeatureStream(ObservableSwitchMapSingle filteredStream)
    {
        // This runs from the FeatureProcessor constructor, before the subclass is initialised, so
        // it must not read instance fields of this class. Each switch-mapped item passes through
        // the mapper before it reaches resultSubject.
        androidx.media3.common.h_2 mapper = new androidx.media3.common.h_2(8);
        return new s_2<>(filteredStream, mapper);
    }

}
