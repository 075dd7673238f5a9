// Stands for the map SDK's (Pangea's) layer group item: one Mapbox layer held in a LayerGroup.
package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.style.layers.Layer;

public final class LayerGroupItem {
    public final Layer layer;

    public LayerGroupItem(Layer layer) {
        this.layer = layer;
    }
}
