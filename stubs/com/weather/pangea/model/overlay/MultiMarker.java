// Stand-in for the Pangea map SDK's MultiMarker: one overlay placed at several points.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public interface MultiMarker extends Overlay {
    List<LatLng> getGeoPoints();
}
