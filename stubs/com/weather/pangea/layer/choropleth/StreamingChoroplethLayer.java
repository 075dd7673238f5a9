// Stands for the map SDK's (Pangea's) streaming choropleth layer: handleFeatures keeps the features
// it was handed last.
package com.weather.pangea.layer.choropleth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StreamingChoroplethLayer {
    public final List<Object> features = new ArrayList<>();

    public static void handleFeatures(StreamingChoroplethLayer layer, Collection<?> features) {
        layer.features.clear();
        layer.features.addAll(features);
    }
}
