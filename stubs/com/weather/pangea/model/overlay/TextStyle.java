// Stand-in for the Pangea map SDK's TextStyle: how a marker's text is drawn (color and size in pixels).
package com.weather.pangea.model.overlay;

public final class TextStyle {
    private final int color;
    private final float size;

    public TextStyle(int color, float size) {
        this.color = color;
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
