// Stands for the map SDK's (Pangea's) layer loading state: whether a layer's data for the current
// time is still loading or has loaded.
package com.weather.pangea.layer;

public enum LayerLoadingState {
    LOADING,
    LOADED
}
