// Stands for the map SDK's (Pangea's) feature layer whose downloaded tiles' features are pooled,
// so equal features from neighbouring tiles are one instance.
package com.weather.pangea.layer.overlay;

public class PooledFeatureLayer {
    public final FeaturePool featurePool = new FeaturePool();
}
