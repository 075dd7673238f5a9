// Stands for the map SDK's (Pangea's) choropleth renderer, which fills the map's regions (drawing
// can't run on the JVM). Nothing of it is called here beyond its type.
package com.weather.pangea.render.choropleth;

public interface ChoroplethRenderer {
}
