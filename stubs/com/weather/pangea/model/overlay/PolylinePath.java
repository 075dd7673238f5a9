// Stand-in for the Pangea map SDK's PolylinePath: a path along one line of points.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

public interface PolylinePath extends Path {
    List<LatLng> getGeoPoints();
}
