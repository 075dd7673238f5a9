// Stand-in for the Pangea map SDK's IconMarker: a marker drawn as an icon.
package com.weather.pangea.model.overlay;

import android.graphics.Bitmap;

public interface IconMarker extends Marker {
    Bitmap getIcon();

    float getOpacity();
}
