/*
 * Holds the GeoJSON features for one map source whose id is a random UUID, and publishes to that
 * source the subset visible at the current zoom. Callers add features to the list, assign map and
 * mapStyle, and then call refreshSource, which does nothing while mapStyle is null.
 * publishedFeatures remembers the last set sent, so a refresh with unchanged data can be skipped.
 */
package app.map.overlay;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.internal.SourceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public final class FeatureSource {
  public final SourceFactory sourceFactory;

  public final ArrayList<Feature> features = new ArrayList<>();
  public final ArrayList<Feature> publishedFeatures = new ArrayList<>();

  public final String sourceId;

  public MapboxMap map;

  public Style mapStyle;

  public FeatureSource() {
    sourceFactory = new SourceFactory();
    sourceId = UUID.randomUUID().toString();
  }

  public final void addFeature(Feature feature) {
    Preconditions.checkNotNull(feature, "feature cannot be null");
    features.add(feature);
  }

  /**
   * With onlyIfChanged true, the source is written only when the zoom-filtered list differs from
   * the last published one, compared element by element and in order.
   */
  public final void refreshSource(boolean onlyIfChanged) {
    if (mapStyle != null) {
      // Look up the GeoJSON source among the style's known sources, else from the native map
      mapStyle.h("getSourceAs");
      HashMap<String, Source> sources = mapStyle.b;
      GeoJsonSource source = (GeoJsonSource) (sources.containsKey(sourceId)
          ? sources.get(sourceId) : mapStyle.a.k(sourceId));
      if (source != null) {
        // The zoom is truncated and then raised by one, so a camera zoom of 4.7 filters as zoom 5.
        int currentZoom = (int) map.a().zoom + 1;
        ArrayList<Feature> newFeatures = zoomFilter(features, currentZoom);
        if (!onlyIfChanged || !publishedFeatures.equals(newFeatures)) {
          publishedFeatures.clear();
          publishedFeatures.addAll(newFeatures);
          source.a(FeatureCollection.fromFeatures(newFeatures));
        }
      }
    }
  }

  /**
   * Both bounds are inclusive and come from each feature's minZoom and maxZoom number properties;
   * a feature with minZoom 3 and maxZoom 5 passes at zooms 3, 4 and 5.
   */
  private ArrayList<Feature> zoomFilter(ArrayList<Feature> features, int zoom) {
    ArrayList<Feature> filtered = new ArrayList<>(features.size());
    for (Feature feature : features) {
      if (zoom >= feature.getNumberProperty("minZoom").intValue()
          && zoom <= feature.getNumberProperty("maxZoom").intValue()) {
        filtered.add(feature);
      }
    }
    return filtered;
  }
}
