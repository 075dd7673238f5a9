// Stands for the map SDK's (Pangea's) overlay style types: the kinds of shared layers overlays draw in.
package com.weather.pangea.mapbox.renderer.overlay;

public enum OverlayStyleType {
    POLYGON,
    POLYLINE,
    CIRCLE,
    ICON,
    TEXT
}
