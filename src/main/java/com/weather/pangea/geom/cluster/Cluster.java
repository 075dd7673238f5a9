package com.weather.pangea.geom.cluster;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A group of items shown as one marker at the given position.
 *
 * @param <T> item type
 */
public final class Cluster<T> {

    @NonNull
    private final LatLng position;
    @NonNull
    private final Collection<T> items;

    public Cluster(@NonNull LatLng position, @NonNull Collection<T> items) {
        this.position = position;
        this.items = Collections.unmodifiableCollection(new ArrayList<>(items));
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    @NonNull
    public Collection<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}
