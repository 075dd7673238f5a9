/*
 * Pairs a region id with a box. RegionBoundsFinder builds one for each region found at a point,
 * with a box spanning all of that region's features.
 */
package com.weather.pangea.layer.choropleth;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.LatLngBounds;

/**
 * The box of a region found at a map point.
 */
public final class ChoroplethRegionBounds {

    private final String regionFeatureId;
    private final LatLngBounds bounds;

    public ChoroplethRegionBounds(@NonNull String regionFeatureId, @NonNull LatLngBounds bounds) {
        this.regionFeatureId = regionFeatureId;
        this.bounds = bounds;
    }

    public String getRegionFeatureId() {
        return regionFeatureId;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
