// Stand-in for the map SDK's camera event (com.weather.pangea.event.CameraChangedEvent): posted on the map's event
// bus after the camera moved, with the new camera position.
package com.weather.pangea.event;

import com.weather.pangea.map.camera.CameraPosition;

public final class CameraChangedEvent {
    private final CameraPosition cameraPosition;

    public CameraChangedEvent(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
