// Stand-in for the Mapbox Maps SDK's MapboxMap (the map renderer, which can't be had here).
// queryRenderedFeatures answers from the features this map has drawn; the stand-in renders no
// layers, so it has drawn none. a() is the SDK's getCameraPosition under its short name: the map keeps
// the camera position it is given.
package com.mapbox.mapboxsdk.maps;

import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    public CameraPosition cameraPosition = new CameraPosition(0);

    public CameraPosition a() {
        return cameraPosition;
    }

    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        return new ArrayList<>();
    }
}
