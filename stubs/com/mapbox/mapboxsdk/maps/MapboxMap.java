// Stand-in for the Mapbox Maps SDK's MapboxMap (the map renderer, which can't be had here).
// queryRenderedFeatures answers from the features this map has drawn; the stand-in renders no
// layers, so it has drawn none.
package com.mapbox.mapboxsdk.maps;

import android.graphics.RectF;

import com.mapbox.geojson.Feature;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        return new ArrayList<>();
    }
}
