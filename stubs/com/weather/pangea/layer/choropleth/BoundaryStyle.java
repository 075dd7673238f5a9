// Stand-in for the Pangea map SDK's BoundaryStyle: how region boundaries are stroked.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.overlay.StrokeStyle;

public final class BoundaryStyle {
    private final StrokeStyle strokeStyle;

    BoundaryStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
