// Stand-in for the Mapbox Maps SDK's fill layer (com.mapbox.mapboxsdk.style.layers.FillLayer): a
// style layer that draws its source's features as fills.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
