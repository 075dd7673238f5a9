// Stands for the map SDK's (Pangea's) layer factory: makes Mapbox line and symbol layers with fresh
// ids on a source; c(...) makes a symbol layer with a given id and filter.
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.UUID;

public class LayerFactory {
    public LineLayer createLineLayer(String sourceId) {
        return new LineLayer(UUID.randomUUID().toString(), sourceId);
    }

    public SymbolLayer createSymbolLayer(String sourceId) {
        return new SymbolLayer(UUID.randomUUID().toString(), sourceId);
    }

    public static SymbolLayer c(String id, String sourceId, Expression filter) {
        SymbolLayer layer = new SymbolLayer(id, sourceId);
        layer.h(filter);
        return layer;
    }
}
