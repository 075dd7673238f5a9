/*
 * Keeps the ordered list of overlays and the features derived from them in a FeatureSource, while
 * subclasses define through updateFeatures how overlays become features. Each add, remove and
 * changing replace updates both sides and then forces a source refresh. featureByOverlay lets
 * removal find the feature built for an overlay, and because it holds overlays weakly, entries for
 * overlays no longer referenced elsewhere can disappear.
 */
package app.map.overlay;

import com.mapbox.geojson.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public abstract class OverlayCollection {

  public final FeatureSource featureSource;
  public final ArrayList<Overlay> overlays = new ArrayList<>();

  /**
   * With weak keys, an overlay that is no longer referenced elsewhere drops its entry
   * automatically.
   */
  public final WeakHashMap<Overlay, Feature> featureByOverlay = new WeakHashMap<>();


  public OverlayCollection(FeatureSource featureSource) {
    this.featureSource = featureSource;
  }


  /**
   * Features are built before the overlays are appended to the list.
   */
  public final void addOverlays(Collection<? extends Overlay> newOverlays) {
    updateFeatures(newOverlays);
    overlays.addAll(newOverlays);
    featureSource.refreshSource(false);
  }

  /**
   * A read-only view over the live list, so it reflects later changes.
   */
  public final List<Overlay> getOverlays() {
    return Collections.unmodifiableList(overlays);
  }

  public final void removeOverlays(Collection<? extends Overlay> collection) {
    overlays.removeAll(collection);
    removeFeatures(collection);
    featureSource.refreshSource(false);
  }
  /**
   * Groups are expanded recursively. For each leaf, the first equal feature is removed from the
   * source list, and its map entry stays.
   */
  public final void removeFeatures(Iterable<? extends Overlay> collection) {
    for (Overlay overlay : collection) {
      if (overlay instanceof OverlayGroup) {
        removeFeatures(((OverlayGroup) overlay).getOverlays());
      } else {
        Feature feature = featureByOverlay.get(overlay);
        if (feature != null) {
          featureSource.features.remove(feature);
        }
      }
    }
  }

  public abstract void updateFeatures(Iterable<? extends Overlay> newOverlays);

  public final boolean replaceOverlays(Collection<? extends Overlay> newOverlays) {
    // When containsSame reports no change, nothing is rebuilt and false is returned, so callers
    // can skip restyling.
    boolean overlaysChanged = !CollectionUtils.containsSame(newOverlays, overlays);

    if (overlaysChanged) {
      // Clearing all features before rebuilding means every feature is regenerated rather than
      // diffed.
      featureSource.features.clear();
      overlays.clear();
      overlays.addAll(newOverlays);
      updateFeatures(newOverlays);
      featureSource.refreshSource(false);
    }
    return overlaysChanged;
  }

}
