package com.weather.pangea.geom;

/**
 * Something that occupies a geographic box.
 */
public interface Locatable {

    LatLngBounds getBounds();
}
