// Stand-in for the vendor map SDK's map marker (com.wsi.mapsdk.markers.WSIMarkerView): a pin at a
// position on the map with the icon it shows; there is no renderer, so it is only the marker's data.
package com.wsi.mapsdk.markers;

import com.weather.pangea.model.overlay.Icon;

public class WSIMarkerView {
    public final double latitude;
    public final double longitude;
    private Icon icon;

    public WSIMarkerView(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }
}
