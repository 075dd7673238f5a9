package com.weather.pangea.layer.choropleth;

import androidx.annotation.NonNull;

import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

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
    /** The layer's touch results; set by the layer when it is built. */
    public MapTouchResultEventStream touchEventStream;
    /** Finds the regions of these features at a map point. */
    @NonNull
    public final RegionBoundsFinder regionBoundsFinder = new RegionBoundsFinder(this);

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

    /**
     * Touches on one of the layer's drawn regions (the overlay's id is the region's id), each with
     * the region as it stands when touched. A region this handler holds no data for comes with no
     * features and no count, as in {@link RegionDetailsFunction}. Touches beside the regions are
     * dropped.
     */
    public Observable<ChoroplethTouchedEvent> getTouchStream() {
        return touchEventStream.getTouchStream()
                .filter(event -> event.getOverlay() != null)
                .map(event -> {
                    final String regionId = event.getOverlay().getId();
                    ChoroplethRegion region = regions.get(regionId);
                    if (region == null) {
                        region = new ChoroplethRegion(regionId, Collections.<Feature>emptyList(), 0, false,
                                Collections.<Feature>emptyList());
                    }
                    return new ChoroplethTouchedEvent(region, event.getTouchEvent());
                });
    }
}
