// Stands for the map SDK's (Pangea's) layer manager: the layers shown on the map, in order.
package com.weather.pangea.map;

import com.weather.pangea.layer.Layer;

import java.util.ArrayList;
import java.util.List;

public class LayerManager {
    public final List<Layer> layers = new ArrayList<>();
}
