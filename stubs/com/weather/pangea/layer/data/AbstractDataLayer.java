// Stands for the map SDK's data layer base; d(...) hands the layer the items it was given and keeps
// them as the layer's current items; onLoadingStateChanged keeps the layer's loading state.
package com.weather.pangea.layer.data;

import com.weather.pangea.layer.LayerLoadingState;

import java.util.Collections;
import java.util.List;

public abstract class AbstractDataLayer {
    public volatile List<?> items = Collections.emptyList();
    public volatile LayerLoadingState loadingState = LayerLoadingState.LOADING;

    public static List<?> d(AbstractDataLayer layer, List<?> items) {
        layer.items = items;
        return items;
    }

    public static void onLoadingStateChanged(AbstractDataLayer layer, LayerLoadingState state) {
        layer.loadingState = state;
    }

    public LayerLoadingState getLoadingState() {
        return loadingState;
    }
}
