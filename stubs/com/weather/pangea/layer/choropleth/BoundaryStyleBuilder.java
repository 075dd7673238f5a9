// Stand-in for the Pangea map SDK's BoundaryStyleBuilder: builds a BoundaryStyle from its stroke style.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.overlay.StrokeStyle;

public final class BoundaryStyleBuilder {
    private StrokeStyle strokeStyle;

    public BoundaryStyleBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    public BoundaryStyle build() {
        return new BoundaryStyle(strokeStyle);
    }
}
