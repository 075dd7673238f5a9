// Stands for the map SDK's touch streams: d(...) answers a touch with the features it hit.
package com.weather.pangea.map;

import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ItemTouchStreams {
    /** The features that can be touched. */
    public final List<Feature> features = new CopyOnWriteArrayList<>();

    /** The features whose bounds overlap the touched area, in the order they were added. */
    public static List<Feature> d(ItemTouchStreams streams, MapTouchEvent event) {
        List<Feature> touched = new ArrayList<>();
        for (Feature feature : streams.features) {
            if (feature.getBounds() != null && feature.getBounds().intersects(event.getTouchArea())) {
                touched.add(feature);
            }
        }
        return Collections.unmodifiableList(touched);
    }
}
