/*
 * Keeps a region's data in final fields and stores the given collections without copying them.
 * Later changes made through a caller's own reference to those collections therefore show through
 * the getters.
 */
package com.weather.pangea.layer.choropleth;

import androidx.annotation.NonNull;

import java.util.Collection;

import com.weather.pangea.model.feature.Feature;

/**
 * One region of a choropleth: its features, the count drawn for it (valid only when hasCount) and
 * the features of its subregions.
 */
public final class ChoroplethRegion {

    private final String regionFeatureId;
    private final Collection<Feature> features;
    /**
     * Meaningful only when hasCount is true; ChoroplethFeatureHandler builds placeholder regions
     * with 0 here and hasCount set to false.
     */
    private final int count;
    private final boolean hasCount;
    private final Collection<Feature> subfeatures;

    public ChoroplethRegion(@NonNull String regionFeatureId, @NonNull Collection<Feature> features, int count,
                            boolean hasCount, @NonNull Collection<Feature> subfeatures) {
        this.regionFeatureId = regionFeatureId;
        this.features = features;
        this.count = count;
        this.hasCount = hasCount;
        this.subfeatures = subfeatures;
    }

    public String getRegionFeatureId() {
        return regionFeatureId;
    }

    public Collection<Feature> getFeatures() {
        return features;
    }

    public int getCount() {
        return count;
    }

    public boolean hasCount() {
        return hasCount;
    }

    public Collection<Feature> getSubfeatures() {
        return subfeatures;
    }

    @Override
    public String toString() {
        // Prints "none" instead of a count that hasCount marks as not set.
        return "ChoroplethRegion{" + regionFeatureId + ", count=" + (hasCount ? count : "none") + '}';
    }
}
