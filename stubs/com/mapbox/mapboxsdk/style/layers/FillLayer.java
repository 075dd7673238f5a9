// Stand-in for the Mapbox Maps SDK's fill layer (com.mapbox.mapboxsdk.style.layers.FillLayer): a
// style layer that draws its source's features as fills. i(filter) is setFilter under its short name.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public void i(com.mapbox.mapboxsdk.style.expressions.Expression filter) {
        a();
        nativeSetFilter(filter.toArray());
    }
}
