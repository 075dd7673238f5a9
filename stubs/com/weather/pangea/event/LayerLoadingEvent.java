// Stands for the map SDK's (Pangea's) event posted when a layer's loading state changes.
package com.weather.pangea.event;

import com.weather.pangea.layer.Layer;

public final class LayerLoadingEvent {
    private final Layer layer;

    public LayerLoadingEvent(Layer layer) {
        this.layer = layer;
    }

    public Layer getLayer() {
        return layer;
    }
}
