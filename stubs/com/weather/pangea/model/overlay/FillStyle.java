// Stand-in for the Pangea map SDK's FillStyle: how an area is filled (color and opacity).
package com.weather.pangea.model.overlay;

public final class FillStyle {
    private final int color;
    private final float opacity;

    public FillStyle(int color, float opacity) {
        this.color = color;
        this.opacity = opacity;
    }

    public int getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }
}
