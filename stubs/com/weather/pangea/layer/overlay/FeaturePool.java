// Stands for the map SDK's (Pangea's) feature pool: equal features arriving in different tiles
// share the first instance seen. Keys and values are held weakly, so a pooled feature goes once
// nothing else holds it.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.WeakHashMap;

public final class FeaturePool {
    /** Each feature to the pooled instance equal to it; guarded by itself. */
    public final Map<Feature, Reference<Feature>> pooledFeatures = new WeakHashMap<>();
}
