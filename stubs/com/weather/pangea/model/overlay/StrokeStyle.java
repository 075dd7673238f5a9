// Stand-in for the Pangea map SDK's StrokeStyle: how a line is drawn (color, opacity, width in pixels).
package com.weather.pangea.model.overlay;

public final class StrokeStyle {
    private final int color;
    private final float opacity;
    private final float width;

    StrokeStyle(int color, float opacity, float width) {
        this.color = color;
        this.opacity = opacity;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getWidth() {
        return width;
    }
}
