// Stand-in for the vendor map SDK's raster layer (com.wsi.mapsdk.map.WSIMapRasterLayer): a named
// layer with its transparency (0-100).
package com.wsi.mapsdk.map;

public class WSIMapRasterLayer {
    private final String name;
    private int transparency;

    public WSIMapRasterLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = Math.max(0, Math.min(100, transparency));
    }
}
