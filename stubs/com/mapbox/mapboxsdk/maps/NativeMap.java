// Stand-in for the Mapbox Maps SDK's native map (com.mapbox.mapboxsdk.maps.NativeMap, the renderer's
// side of a style, which can't run on the JVM): it holds the sources added to the map by id; k(id) is
// the SDK's getSourceAs under its short name.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.HashMap;
import java.util.Map;

public class NativeMap {
    final Map<String, Source> sources = new HashMap<>();

    public Source k(String sourceId) {
        return sources.get(sourceId);
    }
}
