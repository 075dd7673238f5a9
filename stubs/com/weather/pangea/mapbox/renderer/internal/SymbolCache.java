// Stands for the map SDK's (Pangea's) symbol cache: the icon images added to the map style, by
// name; reset() forgets them, destroy() releases them.
package com.weather.pangea.mapbox.renderer.internal;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public final class SymbolCache {
    private final Map<String, Bitmap> symbols = new HashMap<>();

    /** The name the image is known by in the style; the same bitmap keeps its name. */
    public String put(Bitmap bitmap) {
        String name = "symbol-" + System.identityHashCode(bitmap);
        symbols.put(name, bitmap);
        return name;
    }

    public Bitmap get(String name) {
        return symbols.get(name);
    }

    public void reset() {
        symbols.clear();
    }

    public void destroy() {
        symbols.clear();
    }
}
