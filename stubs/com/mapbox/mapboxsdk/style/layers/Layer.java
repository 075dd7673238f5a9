// Stand-in for the Mapbox Maps SDK's style layer (com.mapbox.mapboxsdk.style.layers.Layer); the map
// renderer can't run on the JVM. A layer is known by its id and draws from one source; b() is the
// SDK's getId under its short name.
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {
    private final String id;
    private final String sourceId;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String b() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }
}
