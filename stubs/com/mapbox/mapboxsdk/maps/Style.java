// Stand-in for the Mapbox Maps SDK's map style (com.mapbox.mapboxsdk.maps.Style); the map renderer
// can't run on the JVM. Members keep the SDK's short names: b is the style's sources by id, a the
// native map behind it, c(source) addSource, g(id) removeSource, h(name) the check that the style is
// still loaded before it is used (true until unloaded by the SDK, which never happens here).
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.HashMap;

public class Style {
    public final NativeMap a = new NativeMap();
    public final HashMap<String, Source> b = new HashMap<>();

    public void c(Source source) {
        b.put(source.getId(), source);
        a.sources.put(source.getId(), source);
    }

    public boolean g(String sourceId) {
        boolean removed = b.remove(sourceId) != null;
        return a.sources.remove(sourceId) != null || removed;
    }

    public void h(String methodName) {
    }
}
