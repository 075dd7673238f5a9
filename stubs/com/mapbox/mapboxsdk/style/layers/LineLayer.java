// Stand-in for the Mapbox Maps SDK's line layer (com.mapbox.mapboxsdk.style.layers.LineLayer): a
// style layer that draws its source's features as lines. g(filter) is setFilter under its short name.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public void g(com.mapbox.mapboxsdk.style.expressions.Expression filter) {
        a();
        nativeSetFilter(filter.toArray());
    }
}
