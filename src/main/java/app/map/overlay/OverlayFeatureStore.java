package app.map.overlay;

import com.mapbox.geojson.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;


/**
 * The overlays of one overlay manager with their GeoJSON features in its own source. Features are
 * made by the feature generator, set once a map style is attached, with the store's opacity; until
 * then overlays are held without features.
 */
public final class OverlayFeatureStore extends OverlayCollection {
  public float opacity = 1.0f;
  public OverlayFeatureGenerator featureGenerator;

  public OverlayFeatureStore() {
    super(new FeatureSource());
  }

  /** One feature per leaf overlay, groups walked into. */
  @Override public void updateFeatures(Iterable<? extends Overlay> newOverlays) {
    if (featureGenerator == null) {
      return;
    }
    for (Overlay overlay : newOverlays) {
      if (overlay instanceof OverlayGroup) {
        updateFeatures(((OverlayGroup) overlay).getOverlays());
      } else {
        Feature feature = featureGenerator.createFeature(overlay, opacity);
        Feature old = featureByOverlay.put(overlay, feature);
        if (old != null) {
          featureSource.features.remove(old);
        }
        featureSource.addFeature(feature);
      }
    }
  }

  /**
   * Makes every held overlay's feature anew and swaps in those that changed (an overlay whose look
   * or place changed since). Returns whether any did.
   */
  public boolean refreshOverlays(Iterable<? extends Overlay> heldOverlays) {
    if (featureGenerator == null) {
      return false;
    }
    boolean changed = false;
    for (Overlay overlay : heldOverlays) {
      if (overlay instanceof OverlayGroup) {
        changed |= refreshOverlays(((OverlayGroup) overlay).getOverlays());
        continue;
      }
      Feature feature = featureGenerator.createFeature(overlay, opacity);
      Feature old = featureByOverlay.get(overlay);
      if (!feature.equals(old)) {
        featureByOverlay.put(overlay, feature);
        int index = featureSource.features.indexOf(old);
        if (index >= 0) {
          featureSource.features.set(index, feature);
        } else {
          featureSource.addFeature(feature);
        }
        changed = true;
      }
    }
    return changed;
  }

  /** Forgets the overlays, their features and the generator (the style they were made for is gone). */
  public void clearStore() {
    overlays.clear();
    featureByOverlay.clear();
    featureSource.features.clear();
    featureSource.publishedFeatures.clear();
    featureSource.map = null;
    featureSource.mapStyle = null;
    featureGenerator = null;
  }

}
