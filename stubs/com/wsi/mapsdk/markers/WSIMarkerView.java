// Stand-in for the vendor map SDK's map marker (com.wsi.mapsdk.markers.WSIMarkerView): a pin at a
// position on the map; there is no renderer, so it is only the marker's data.
package com.wsi.mapsdk.markers;

public class WSIMarkerView {
    public final double latitude;
    public final double longitude;

    public WSIMarkerView(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
