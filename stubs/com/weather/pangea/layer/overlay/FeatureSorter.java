// Stands for the map SDK's feature sorter: orders the features an overlay draws.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.List;

public interface FeatureSorter {
    List<Feature> sort(List<Feature> features);
}
