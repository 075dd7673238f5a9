// Stand-in for the Pangea map SDK's StrokeStyleBuilder: builds a StrokeStyle (opaque black, 1 pixel
// wide, unless set otherwise).
package com.weather.pangea.model.overlay;

import android.graphics.Color;

public final class StrokeStyleBuilder {
    private int color = Color.BLACK;
    private float opacity = 1f;
    private float width = 1f;

    public StrokeStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public StrokeStyleBuilder setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public StrokeStyleBuilder setWidth(float width) {
        this.width = width;
        return this;
    }

    public StrokeStyle build() {
        return new StrokeStyle(color, opacity, width);
    }
}
