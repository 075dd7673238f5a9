// Stands for the map SDK's (Pangea's) feature styler: gives each feature of an overlay layer its
// style. Nothing of it is called here beyond its type.
package com.weather.pangea.layer.overlay;

public interface FeatureStyler {
}
