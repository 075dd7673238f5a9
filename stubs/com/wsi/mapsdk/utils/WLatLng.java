// Stand-in for the vendor map SDK's coordinate (com.wsi.mapsdk.utils.WLatLng).
package com.wsi.mapsdk.utils;

public final class WLatLng {
    public final double latitude;
    public final double longitude;

    public WLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
