// Stand-in for the Mapbox Maps SDK's camera position (com.mapbox.mapboxsdk.camera.CameraPosition);
// the Mapbox Android map SDK is not served by the registry. It holds the zoom level the map shows.
package com.mapbox.mapboxsdk.camera;

public final class CameraPosition {
    public final double zoom;

    public CameraPosition(double zoom) {
        this.zoom = zoom;
    }
}
