// Stand-in for the Pangea map SDK's OverlaySearchUnit: a group of overlays (b) drawn in the given
// map layers; a(map, box) returns the ids of the features the map has rendered in those layers
// within the screen box.
package com.weather.pangea.mapbox.renderer.overlay;

import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.model.overlay.Overlay;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OverlaySearchUnit {
    public final List<Overlay> b;
    private final String[] layerIds;

    public OverlaySearchUnit(List<Overlay> overlays, String[] layerIds) {
        this.b = overlays;
        this.layerIds = layerIds;
    }

    public Set<String> a(MapboxMap map, RectF box) {
        Set<String> ids = new HashSet<>();
        for (Feature feature : map.queryRenderedFeatures(box, layerIds)) {
            if (feature.id() != null) {
                ids.add(feature.id());
            }
        }
        return ids;
    }
}
