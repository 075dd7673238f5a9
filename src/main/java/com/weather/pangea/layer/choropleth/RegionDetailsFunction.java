/*
 * Turns a region bound found at a point into region details by looking up the handler's current
 * region for that id. It then totals each requested property over that region's features.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.NullableFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public final class RegionDetailsFunction implements NullableFunction<ChoroplethRegionBounds, ChoroplethRegionDetails> {

    public final ChoroplethFeatureHandler featureHandler;
    /**
     * Holds the property names to total, as passed by inspect, not region ids.
     */
    public final Collection<String> regionIds;

    public RegionDetailsFunction(final ChoroplethFeatureHandler featureHandler, final Collection<String> regionIds) {
        this.featureHandler = featureHandler;
        this.regionIds = regionIds;
    }

    @Override
    public ChoroplethRegionDetails apply(final ChoroplethRegionBounds input) {
        final String regionId = input.getRegionFeatureId();
        ChoroplethRegion region = (ChoroplethRegion) featureHandler.regions.get(regionId);
        // A region not present in the handler's regions is replaced by an empty one with count 0
        // and no count, so details are still returned.
        if (region == null) {
            region = new ChoroplethRegion(regionId, Collections.emptyList(), 0, false, Collections.emptyList());
        }

        final HashMap<String, Number> propertyTotals = new HashMap<>(regionIds.size());
        for (final String propertyId : regionIds) {
            final Collection<Feature> features = region.getFeatures();
            final Double propertyTotal = ChoroplethConverter.sumPropertyValues(propertyId, features);
            // Properties with no usable value in any feature are left out of the map rather than
            // stored as zero.
            if (propertyTotal != null) {
                propertyTotals.put(propertyId, propertyTotal);
            }
        }

        return new ChoroplethRegionDetails(region, propertyTotals, input.getBounds());
    }
}
