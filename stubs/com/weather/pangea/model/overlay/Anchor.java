// Stand-in for the map SDK's icon anchor (com.weather.pangea.model.overlay.Anchor): which point of an icon sits on
// the marker's position.
package com.weather.pangea.model.overlay;

public enum Anchor {
    CENTER,
    BOTTOM
}
