// Stand-in for the vendor map SDK's raster layer (com.wsi.mapsdk.map.WSIMapRasterLayer): a named
// layer with its transparency (0-100) and whether its loop holds past and/or future frames.
package com.wsi.mapsdk.map;

public class WSIMapRasterLayer {
    private final String name;
    private int transparency;
    private boolean hasPast;
    private boolean hasFuture;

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

    /** Records which frames the layer's loop holds (past observations, future forecast). */
    public void setFrames(boolean hasPast, boolean hasFuture) {
        this.hasPast = hasPast;
        this.hasFuture = hasFuture;
    }

    public boolean hasPast() {
        return hasPast;
    }

    public boolean hasFuture() {
        return hasFuture;
    }
}
