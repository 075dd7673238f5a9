// Stands for the map SDK's (Pangea's) cluster styler: gives each cluster of features its style.
// Nothing of it is called here beyond its type.
package com.weather.pangea.layer.overlay;

public interface ClusterStyler {
}
