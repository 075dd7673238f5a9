// Stand-in for the Pangea map SDK's Path: a line or area overlay, with its fill and stroke styles.
package com.weather.pangea.model.overlay;

public interface Path extends Overlay {
    FillStyle getFillStyle();

    StrokeStyle getStrokeStyle();

    // Whether the area inside the path is filled (polygons), or only the line is drawn (polylines).
    default boolean isFilled() {
        return this instanceof PolygonPath || this instanceof MultiPolygonPath;
    }
}
