// Stands for the map SDK's (Pangea's) screen bounds: the on-screen rectangle of the map, in pixels.
package com.weather.pangea.geom;

public final class ScreenBounds {
    public final int width;
    public final int height;

    public ScreenBounds(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
