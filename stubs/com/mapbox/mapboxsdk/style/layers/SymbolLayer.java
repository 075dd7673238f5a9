// Stand-in for the Mapbox Maps SDK's symbol layer (com.mapbox.mapboxsdk.style.layers.SymbolLayer): a
// style layer that draws its source's features as symbols. h(filter) is setFilter under its short name.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public void h(com.mapbox.mapboxsdk.style.expressions.Expression filter) {
        a();
        nativeSetFilter(filter.toArray());
    }
}
