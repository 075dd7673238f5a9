package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * Dedupes features by time.
 */
public interface FeatureTimeDedupper {

    /**
     * Dedupes the collection of features based on the currentTimeMillis.
     *
     * @param overlays          the features to be deduped
     * @param currentTimeMillis the time in milliseconds to dedupe against
     * @return a collection of deduped features
     */
    Collection<Feature> dedupe(Collection<Feature> overlays, long currentTimeMillis);
}
