// Stand-in for the Mapbox Maps SDK's GeoJSON source (com.mapbox.mapboxsdk.style.sources.GeoJsonSource);
// a(...) is the SDK's setGeoJson under its short name: the source keeps the features it was given,
// which the map would draw.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private FeatureCollection featureCollection;

    public GeoJsonSource(String id) {
        super(id);
    }

    public void a(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}
