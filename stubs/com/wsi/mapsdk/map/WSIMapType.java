// Stand-in for the vendor map SDK's base map styles (com.wsi.mapsdk.map.WSIMapType); title is the
// name the app stores for the chosen style.
package com.wsi.mapsdk.map;

public enum WSIMapType {
    LIGHT("Light"),
    DARK("Dark"),
    SATELLITE_DARK("Satellite Dark");

    private final String title;

    WSIMapType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
