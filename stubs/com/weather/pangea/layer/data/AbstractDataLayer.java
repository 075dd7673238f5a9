// Stands for the map SDK's data layer base; d(...) hands the layer the items it was given and keeps
// them as the layer's current items.
package com.weather.pangea.layer.data;

import java.util.Collections;
import java.util.List;

public abstract class AbstractDataLayer {
    public volatile List<?> items = Collections.emptyList();

    public static List<?> d(AbstractDataLayer layer, List<?> items) {
        layer.items = items;
        return items;
    }
}
