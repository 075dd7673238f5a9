// Stand-in for the Pangea map SDK's Polyline: a line through the given points, in order.
package com.weather.pangea.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
