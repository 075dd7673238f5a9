// Stand-in for the Pangea map SDK's PolygonPath: a path that outlines one polygon.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

public interface PolygonPath extends Path {
    Polygon getPolygon();
}
