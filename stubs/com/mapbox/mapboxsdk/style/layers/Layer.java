// Stand-in for the Mapbox Maps SDK's style layer (com.mapbox.mapboxsdk.style.layers.Layer); the map
// renderer can't run on the JVM. A layer is known by its id and draws from one source; b() is the
// SDK's getId under its short name. e(...) sets paint/layout properties (kept by name),
// nativeSetFilter keeps the filter's array form, a() is the SDK's main-thread check.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

import property.PropertyValue;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Object[] filter;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String b() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public static void a() {
    }

    public void e(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    public Object[] getFilter() {
        return filter;
    }
}
