/*
 * Base feature value holding an id, a valid time and show window, a box and a property map.
 * Equality depends on the id, valid time, box and properties. Subclasses such as PointFeature pass
 * their box in, and equals keeps different subclasses apart.
 */
package com.weather.pangea.model.feature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;
import com.weather.pangea.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * A piece of map feature data: an optional id, an optional valid time with how long before and
 * after it the feature is shown (-1 meaning without limit), the box it occupies and its properties.
 */
public class Feature implements Locatable {

    @Nullable
    private final String id;
    @Nullable
    private final Long validTime;
    /**
     * These are stored boxed but filled from primitive long parameters, so they are never null.
     */
    @NonNull
    private final Long validBackward;
    @NonNull
    private final Long validForward;
    @NonNull
    private final LatLngBounds bounds;
    @NonNull
    private final Map<String, Object> properties;

    public Feature(@Nullable String id, @Nullable Long validTime, long validBackward, long validForward,
                   @NonNull LatLngBounds bounds, @NonNull Map<String, Object> properties) {
        this.id = id;
        this.validTime = validTime;
        this.validBackward = validBackward;
        this.validForward = validForward;
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null");
        // Copying the map means later changes to the caller's map don't reach the feature.
        this.properties = new HashMap<>(Preconditions.checkNotNull(properties, "properties cannot be null"));
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Long getValidTime() {
        return validTime;
    }

    @NonNull
    public Long getValidBackward() {
        return validBackward;
    }

    @NonNull
    public Long getValidForward() {
        return validForward;
    }

    @NonNull
    @Override
    public LatLngBounds getBounds() {
        return bounds;
    }

    /**
     * Returns the feature's own map, so edits made through it change the feature, just as
     * addProperties does.
     */
    @NonNull
    public Map<String, Object> getProperties() {
        return properties;
    }

    /** Merges the given properties into this feature's, replacing values of the same name. */
    public void addProperties(@NonNull Map<String, Object> newProperties) {
        properties.putAll(newProperties);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching on the exact class means a PointFeature never equals a plain Feature with the
        // same fields. The valid-backward and valid-forward spans are not compared.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        Feature other = (Feature) o;
        return (id == null ? other.id == null : id.equals(other.id))
                && (validTime == null ? other.validTime == null : validTime.equals(other.validTime))
                && bounds.equals(other.bounds)
                && properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        // Properties are left out, so addProperties never changes the hash. Equal features still
        // hash alike because id, time and box are all compared in equals.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (validTime == null ? 0 : validTime.hashCode());
        return 31 * result + bounds.hashCode();
    }

    @Override
    public String toString() {
        // The box and the show spans are left out of the text.
        return getClass().getSimpleName() + "{id=" + id + ", validTime=" + validTime + ", properties=" + properties + '}';
    }
}
