package com.weather.pangea.layer.choropleth;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.LatLngBounds;

import java.util.Collections;
import java.util.Map;

/**
 * What is known about a region at a map point: the region, the totals of the asked-for properties
 * over its features (properties without a value left out) and its box.
 */
public final class ChoroplethRegionDetails {

    private final ChoroplethRegion region;
    private final Map<String, Number> propertyTotals;
    private final LatLngBounds bounds;

    public ChoroplethRegionDetails(@NonNull ChoroplethRegion region, @NonNull Map<String, Number> propertyTotals,
                                   @NonNull LatLngBounds bounds) {
        this.region = region;
        this.propertyTotals = Collections.unmodifiableMap(propertyTotals);
        this.bounds = bounds;
    }

    public ChoroplethRegion getRegion() {
        return region;
    }

    public Map<String, Number> getPropertyTotals() {
        return propertyTotals;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
