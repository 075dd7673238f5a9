// Stands for the map SDK's (Pangea's) layer group: the Mapbox layers of one map layer, in drawing
// order (bottom first); invalidate() drops them (the map style they were in is gone).
package com.weather.pangea.mapbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerGroup {
    private final List<LayerGroupItem> children = new ArrayList<>();

    public void add(LayerGroupItem item) {
        children.add(item);
    }

    public void invalidate() {
        children.clear();
    }

    public void clearChildren() {
        children.clear();
    }

    public List<LayerGroupItem> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
