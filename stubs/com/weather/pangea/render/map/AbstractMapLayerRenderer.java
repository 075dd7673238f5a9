// Stands for the map SDK's (Pangea's) map layer renderer base (the renderer can't run on the JVM):
// onLoadingStateChanged keeps the layer's loading state.
package com.weather.pangea.render.map;

import com.weather.pangea.layer.LayerLoadingState;

public abstract class AbstractMapLayerRenderer {
    public LayerLoadingState loadingState = LayerLoadingState.LOADING;

    public static void onLoadingStateChanged(AbstractMapLayerRenderer renderer, LayerLoadingState state) {
        renderer.loadingState = state;
    }
}
