// Stands for the map SDK's (Pangea's) Mapbox source factory: makes the style sources its renderers
// draw from.
package com.weather.pangea.mapbox.internal;

import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

public class SourceFactory {
    public GeoJsonSource createGeoJsonSource(String sourceId) {
        return new GeoJsonSource(sourceId);
    }
}
