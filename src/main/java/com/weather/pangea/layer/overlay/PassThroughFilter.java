package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * An implementation of {@link FeatureTimeDedupper} that returns the features it is given unchanged.
 */
public final class PassThroughFilter implements FeatureTimeDedupper
{
    @Override
    public Collection<Feature> dedupe(Collection<Feature> features, long validTimeHint)
    {
        // The same collection instance is returned, not a copy, and validTimeHint is ignored.
        return features;
    }
}
