// Stand-in for the Pangea map SDK's Marker: an overlay at one point, with an optional text label.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

public interface Marker extends Overlay {
    LatLng getGeoPoint();

    String getText();

    TextStyle getTextStyle();
}
