// Stand-in for the Pangea map SDK's Marker: an overlay at one point, with an optional text label.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

public interface Marker extends Overlay {
    LatLng getGeoPoint();

    String getText();

    TextStyle getTextStyle();

    // Whether the marker's text may overlap other symbols, and other symbols may overlap it; neither
    // unless the marker says so.
    default boolean isOverlapAllowed() {
        return false;
    }

    default boolean isCollisionAllowed() {
        return false;
    }
}
