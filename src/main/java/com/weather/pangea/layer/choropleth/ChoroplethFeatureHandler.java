package com.weather.pangea.layer.choropleth;

import androidx.annotation.NonNull;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a choropleth layer's features and the regions built from them at its administration level,
 * counted by its count property.
 */
public final class ChoroplethFeatureHandler {

    @NonNull
    public final AdministrationLevel administrationLevel;
    @NonNull
    public String countProperty;
    @NonNull
    public List<Feature> features = Collections.emptyList();
    /** Regions by region id, rebuilt by {@link #updateRegions()}. */
    @NonNull
    public Map<String, ChoroplethRegion> regions = Collections.emptyMap();

    public ChoroplethFeatureHandler(@NonNull AdministrationLevel administrationLevel, @NonNull String countProperty) {
        this.administrationLevel = Preconditions.checkNotNull(administrationLevel, "administrationLevel cannot be null");
        this.countProperty = Preconditions.checkNotNull(countProperty, "countProperty cannot be null");
    }

    /** Rebuilds the regions from the current features and count property. */
    public void updateRegions() {
        Collection<ChoroplethRegion> built = ChoroplethConverter.convertToRegions(features, administrationLevel, countProperty);
        Map<String, ChoroplethRegion> byId = new HashMap<>(built.size());
        for (ChoroplethRegion region : built) {
            byId.put(region.getRegionFeatureId(), region);
        }
        regions = Collections.unmodifiableMap(byId);
    }
}
