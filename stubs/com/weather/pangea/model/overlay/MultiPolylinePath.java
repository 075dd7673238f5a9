// Stand-in for the Pangea map SDK's MultiPolylinePath: a path along several lines.
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polyline;

import java.util.List;

public interface MultiPolylinePath extends Path {
    List<Polyline> getPolylines();
}
