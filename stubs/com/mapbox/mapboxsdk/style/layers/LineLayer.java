// Stand-in for the Mapbox Maps SDK's line layer (com.mapbox.mapboxsdk.style.layers.LineLayer): a
// style layer that draws its source's features as lines.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
