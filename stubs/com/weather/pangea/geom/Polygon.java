// Stand-in for the Pangea map SDK's Polygon: its rings as polylines, the outer ring first and then
// any holes.
package com.weather.pangea.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {
    private final List<Polyline> polylines;

    public Polygon(List<Polyline> polylines) {
        this.polylines = Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }
}
