// Stand-in for the Pangea map SDK's MultiPolygonPath: a path that outlines several polygons.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

import java.util.List;

public interface MultiPolygonPath extends Path {
    List<Polygon> getPolygons();
}
