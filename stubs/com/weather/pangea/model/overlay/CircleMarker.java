// Stand-in for the Pangea map SDK's CircleMarker: a marker drawn as a filled circle.
package com.weather.pangea.model.overlay;

public interface CircleMarker extends Marker {
    FillStyle getFillStyle();

    // The circle's radius in pixels, and its outline.
    float getRadius();

    StrokeStyle getStrokeStyle();
}
