// Stand-in for the Pangea map SDK's Overlay: a shape drawn on the map, known by its id.
package com.weather.pangea.model.overlay;

public interface Overlay {
    String getId();
}
