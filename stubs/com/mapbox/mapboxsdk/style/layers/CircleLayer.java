// Stand-in for the Mapbox Maps SDK's circle layer (com.mapbox.mapboxsdk.style.layers.CircleLayer): a
// style layer that draws its source's features as circles.
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
    public CircleLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
