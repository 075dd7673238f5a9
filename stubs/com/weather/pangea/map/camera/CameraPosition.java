// Stand-in for the map SDK's camera position (com.weather.pangea.map.camera.CameraPosition): the map centre and
// zoom level a camera move goes to.
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;

public final class CameraPosition {
    private final LatLng target;
    private final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }
}
