// Stands for the map SDK's (Pangea's) map layer: whether it animates through time and its loading state.
package com.weather.pangea.layer;

public interface Layer {
    boolean isAnimating();

    LayerLoadingState getLoadingState();
}
