package com.weather.pangea.model.feature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;

import java.util.Map;

/**
 * A {@link Feature} at a single point; the only kind of feature that can be clustered.
 */
public class PointFeature extends Feature {

    @NonNull
    private final LatLng location;

    public PointFeature(@Nullable String id, @Nullable Long validTime, long validBackward, long validForward,
                        @NonNull LatLng location, @NonNull Map<String, Object> properties) {
        super(id, validTime, validBackward, validForward, new LatLngBounds(location, location), properties);
        this.location = location;
    }

    @NonNull
    public LatLng getLocation() {
        return location;
    }
}
