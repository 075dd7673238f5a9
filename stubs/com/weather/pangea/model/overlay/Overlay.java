// Stand-in for the Pangea map SDK's Overlay: a shape drawn on the map, known by its id.
package com.weather.pangea.model.overlay;

public interface Overlay {
    String getId();

    // Where the overlay is centred, and the zoom range it is shown in.
    com.weather.pangea.geom.LatLng getGeoCenter();

    double getMinimumZoom();

    double getMaximumZoom();

    // Whether touches on the overlay are reported; overlays are clickable unless they say otherwise.
    default boolean isClickable() {
        return true;
    }

    // Whether the overlay changed since it was last drawn, and the call that marks it drawn. An
    // overlay that keeps no change flag never needs redrawing.
    default boolean isDirty() {
        return false;
    }

    default void clearDirty() {
    }
}
