// Stands for the map SDK's touch event: the area of the map the touch covers.
package com.weather.pangea.event;

import com.weather.pangea.geom.LatLngBounds;

public final class MapTouchEvent {
    private final LatLngBounds touchArea;

    public MapTouchEvent(LatLngBounds touchArea) {
        this.touchArea = touchArea;
    }

    public LatLngBounds getTouchArea() {
        return touchArea;
    }
}
