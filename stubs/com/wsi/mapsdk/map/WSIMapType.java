// Stand-in for the vendor map SDK's base map styles (com.wsi.mapsdk.map.WSIMapType); title is the
// name the app stores for the chosen style and compares it with (the weather screen takes "LIGHT"
// as the light style).
package com.wsi.mapsdk.map;

public enum WSIMapType {
    LIGHT("LIGHT"),
    DARK("DARK"),
    SATELLITE_DARK("SATELLITE_DARK");

    private final String title;

    WSIMapType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
