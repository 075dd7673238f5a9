// Stand-in for the Pangea map SDK's TextStyle: how a marker's text is drawn (color, size in pixels and opacity).
package com.weather.pangea.model.overlay;

public final class TextStyle {
    private final int color;
    private final float size;
    private final float opacity;

    public TextStyle(int color, float size) {
        this(color, size, 1f);
    }

    public TextStyle(int color, float size, float opacity) {
        this.color = color;
        this.size = size;
        this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
