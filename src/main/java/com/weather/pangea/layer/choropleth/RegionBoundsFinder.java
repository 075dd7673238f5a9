package com.weather.pangea.layer.choropleth;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the regions of a feature handler's features that lie at a map point, at a given
 * administration level, each with its box.
 */
public final class RegionBoundsFinder {

    public final ChoroplethFeatureHandler featureHandler;

    public RegionBoundsFinder(@NonNull ChoroplethFeatureHandler featureHandler) {
        this.featureHandler = featureHandler;
    }

    /**
     * Regions are grouped as {@link ChoroplethConverter} groups them (countries, states or counties
     * by their twc_adm code). A region is at the point when the box of one of its features holds it
     * (edges included); its box spans all of its features. Regions come in id order.
     */
    @NonNull
    public List<ChoroplethRegionBounds> findRegionBounds(@NonNull LatLng latLng,
                                                         @NonNull AdministrationLevel administrationLevel) {
        final Map<String, Collection<Feature>> regions;
        switch (administrationLevel) {
            case LEVEL_0:
                regions = ChoroplethConverter.groupByRegion(featureHandler.features, "twc_adm_0", "country");
                break;
            case LEVEL_1:
                regions = ChoroplethConverter.groupByRegion(featureHandler.features, "twc_adm_1", "state");
                break;
            default:
                regions = ChoroplethConverter.groupByRegion(featureHandler.features, "twc_adm_2", "county");
        }

        final LatLngBounds point = new LatLngBounds(latLng, latLng);
        final List<ChoroplethRegionBounds> found = new ArrayList<>();
        for (Map.Entry<String, Collection<Feature>> region : new TreeMap<>(regions).entrySet()) {
            boolean atPoint = false;
            double north = -Double.MAX_VALUE;
            double east = -Double.MAX_VALUE;
            double south = Double.MAX_VALUE;
            double west = Double.MAX_VALUE;
            for (Feature feature : region.getValue()) {
                final LatLngBounds bounds = feature.getBounds();
                atPoint |= bounds.contains(point);
                north = Math.max(north, bounds.getNorthEast().getLatitude());
                east = Math.max(east, bounds.getNorthEast().getLongitude());
                south = Math.min(south, bounds.getSouthWest().getLatitude());
                west = Math.min(west, bounds.getSouthWest().getLongitude());
            }
            if (atPoint) {
                found.add(new ChoroplethRegionBounds(region.getKey(),
                        new LatLngBounds(new LatLng(north, east), new LatLng(south, west))));
            }
        }
        return found;
    }
}
