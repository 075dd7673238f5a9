// Stand-in for the Mapbox Maps SDK's style source (com.mapbox.mapboxsdk.style.sources.Source): a data
// source of the map style, known by its id.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
