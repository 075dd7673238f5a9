// Stand-in for the vendor map SDK's marker options (com.wsi.mapsdk.markers.WSIMarkerViewOptions): where a marker
// goes and which icon it shows, handed to WSIMap.addMarker.
package com.wsi.mapsdk.markers;

import com.weather.pangea.model.overlay.Icon;
import com.wsi.mapsdk.utils.WLatLng;

public final class WSIMarkerViewOptions {
    private WLatLng position = new WLatLng(0.0, 0.0);
    private Icon icon;

    public WSIMarkerViewOptions position(WLatLng position) {
        this.position = position;
        return this;
    }

    public WSIMarkerViewOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public WLatLng getPosition() {
        return position;
    }

    public Icon getIcon() {
        return icon;
    }
}
