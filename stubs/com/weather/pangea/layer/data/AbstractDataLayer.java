// Stands for the map SDK's data layer base; d(...) hands the layer the items it was given and keeps
// them as the layer's current items; onLoadingStateChanged keeps the layer's loading state;
// onMapReceived keeps the map of data the layer was handed last.
package com.weather.pangea.layer.data;

import com.weather.pangea.layer.LayerLoadingState;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataLayer {
    public volatile List<?> items = Collections.emptyList();
    public volatile LayerLoadingState loadingState = LayerLoadingState.LOADING;

    public static List<?> d(AbstractDataLayer layer, List<?> items) {
        layer.items = items;
        return items;
    }

    public volatile Map<?, ?> data = Collections.emptyMap();

    public static void onMapReceived(AbstractDataLayer layer, Map<?, ?> data) {
        layer.data = data;
    }

    public static void onLoadingStateChanged(AbstractDataLayer layer, LayerLoadingState state) {
        layer.loadingState = state;
    }

    public LayerLoadingState getLoadingState() {
        return loadingState;
    }
}
