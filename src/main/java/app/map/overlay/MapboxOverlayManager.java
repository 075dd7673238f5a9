/*
 * Ties a set of overlays to the map through one shared GeoJSON source and a collection of
 * data-driven layers. Overlay changes go to an OverlayFeatureStore, which turns them into features
 * and refreshes the source, while updateLayerStyles applies layer-wide properties taken from the
 * overlays. Passing a style to a(...) registers the source, installs a feature generator bound to
 * that style and rebuilds all features; passing null resets the store, the symbol cache and the
 * layer state. Searches use DataDrivenOverlayIterator: c walks all overlays in style order, and d
 * walks only clickable ones with both the overlay order and the layer order reversed.
 */
package app.map.overlay;

import android.content.Context;

import com.google.android.gms.internal.ads.ty1;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleOrder;
import com.weather.pangea.mapbox.renderer.overlay.RuntimeOverlayManager;
import com.weather.pangea.mapbox.renderer.overlay.a_2;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.util.ReverseListIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.WeakHashMap;

import property.PrimaryPropertyValue;
import property.PropertyValue;

/** Mapbox implementation of the runtime overlay manager */
public final class MapboxOverlayManager implements RuntimeOverlayManager {
  public final SymbolCache symbolCache;
  public final OverlayFeatureStore overlayStore;
  public final a_2 layerCollection;
  public final Context context;

  /**
   * Null until a style is attached, and set back to null when a(...) receives null;
   * updateLayerStyles and destroy do nothing while it is null.
   */
  public Style mapStyle;

  public MapboxOverlayManager(Context context, OverlayStyleOrder styleOrder) {
    this.context = Preconditions.checkNotNull(context, "context cannot be null");
    symbolCache = new SymbolCache();
    overlayStore = new OverlayFeatureStore();
    // The layer collection is built with the store's source id, so the layers and the source refer
    // to the same data.
    layerCollection = new a_2(overlayStore.featureSource.sourceId, styleOrder);
  }

  /**
   * Passes true, so the source is rewritten only when the zoom-filtered feature set has changed.
   */
  @Override public final void b() {
    overlayStore.featureSource.refreshSource(true);
  }

  @Override
  public final void setOverlays(Collection<? extends Overlay> overlays) {
    // Styles are recomputed only when the store reports that the set of overlays actually changed.
    if (overlayStore.replaceOverlays(overlays)) {
      updateLayerStyles(overlays);
    }
  }

  @Override public final void addAllOverlays(Collection<? extends Overlay> newOverlays) {
    overlayStore.addOverlays(newOverlays);
    updateLayerStyles(newOverlays);
  }

  @Override public final void removeAllOverlays(Collection<? extends Overlay> overlays) {
    overlayStore.removeOverlays(overlays);
  }

  /**
   * Clears overlays and features directly, then forces a refresh so the map source is emptied as
   * well.
   */
  @Override public final void clear() {
    overlayStore.overlays.clear();
    FeatureSource featureSource = overlayStore.featureSource;
    featureSource.features.clear();
    featureSource.refreshSource(false);
  }

  /**
   * Without a feature generator, only the value is stored. With one, the feature of each tracked
   * overlay is rebuilt at the new opacity.
   */
  @Override public final void setOpacity(float opacity) {
    Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0,
        "opacity %s must be between 0.0 and 1.0", opacity);
    overlayStore.opacity = opacity;
    WeakHashMap<Overlay, Feature> featureByOverlay = overlayStore.featureByOverlay;
    if (overlayStore.featureGenerator != null) {
      FeatureSource featureSource = overlayStore.featureSource;
      // Regenerate every feature with the new opacity and swap it into the source in place
      for (Overlay overlay : featureByOverlay.keySet()) {
        Feature feature = overlayStore.featureGenerator.createFeature(overlay, overlayStore.opacity);
        // put returns the previous feature, which is found by equality in the source list and
        // replaced at the same index, so draw order is kept; if the old feature is no longer
        // listed, no new entry is added.
        Feature oldFeature = featureByOverlay.put(overlay, feature);
        ArrayList<Feature> features = featureSource.features;
        int index = features.indexOf(oldFeature);
        if (index >= 0) {
          features.set(index, feature);
        }
      }
      // A single forced refresh runs after the loop rather than one per feature.
      featureSource.refreshSource(false);
    }
  }

  /**
   * Flattens every overlay, clickable or not, and searches the layers in the configured style
   * order.
   */
  @Override public final Iterator<OverlaySearchUnit> c(float minOpacity) {
    ArrayList<Overlay> overlays = new ArrayList<>();
    DataDrivenOverlayIterator.collectOverlays(overlayStore.getOverlays(), overlays, false);
    return new DataDrivenOverlayIterator(layerCollection, overlays,
        DataDrivenOverlayIterator.orderedLayerIndices(layerCollection.c).iterator(),
        minOpacity);
  }

  /**
   * Only clickable overlays are searched, and both the overlays and the layer indices are
   * reversed, so the last-added overlays and the highest layer indices come first.
   */
  @Override public final Iterator<OverlaySearchUnit> d(float minOpacity) {
    ArrayList<Overlay> overlays = new ArrayList<>();
    DataDrivenOverlayIterator.collectOverlays(overlayStore.getOverlays(), overlays, true);

    return new DataDrivenOverlayIterator(
        layerCollection,
        new ReverseListIterable<>(overlays),
        new ReverseListIterable<>(
            DataDrivenOverlayIterator.orderedLayerIndices(layerCollection.c))
            .iterator(),
        minOpacity);
  }

  @Override public final void a(MapboxMap mapboxMap, Style mapStyle) {
    this.mapStyle = mapStyle;
    // A null style resets the store, the symbol cache and the layer collection state.
    if (mapStyle == null) {
      overlayStore.clearStore();
      symbolCache.reset();
      layerCollection.a_5.invalidate();
      layerCollection.b();
      layerCollection.a();
    } else {
      OverlayFeatureGenerator featureConverter =
          new OverlayFeatureGenerator(symbolCache, mapStyle, context);
      FeatureSource featureSource = overlayStore.featureSource;
      featureSource.map = mapboxMap;
      featureSource.mapStyle = mapStyle;
      // The source is added to the style before features are refreshed, because refreshSource
      // looks the source up through the style and skips the update when it finds none.
      mapStyle.c(featureSource.sourceFactory.createGeoJsonSource(featureSource.sourceId));
      overlayStore.featureGenerator =
          Preconditions.checkNotNull(featureConverter, "newGeoJsonGenerator cannot be null");
      // Rebuilds the features of every stored overlay with the new generator, then pushes them
      // without a change check and restyles the layers.
      overlayStore.updateFeatures(overlayStore.overlays);
      overlayStore.featureSource.refreshSource(false);
      updateLayerStyles(overlayStore.getOverlays());
    }
  }

  @Override public final LayerGroup getLayerGroup() {
    return layerCollection.a_5;
  }

  @Override public final void processUpdates() {
    // The forced refresh and the restyle happen only when refreshOverlays reports a change.
    boolean overlaysUpdated = overlayStore.refreshOverlays(overlayStore.overlays);
    if (overlaysUpdated) {
      overlayStore.featureSource.refreshSource(false);
      updateLayerStyles(overlayStore.getOverlays());
    }
  }

  /**
   * Cleanup runs only while a style is attached, and it removes the shared source from that style.
   */
  @Override public final void destroy() {
    if (mapStyle != null) {
      symbolCache.destroy();
      mapStyle.g(overlayStore.featureSource.sourceId);
    }
  }

  /**
   * Every overlay is passed to ty1. Then each of its fields a to e that is non-null is cast, and
   * its style is applied to one shared layer; a null field leaves that layer untouched.
   */
  public final void updateLayerStyles(Iterable<? extends Overlay> overlays) {
    if (mapStyle != null) {
      ty1 layerAttributeOrganizer = new ty1();
      for (Overlay overlay : overlays) {
        layerAttributeOrganizer.a(overlay);
      }
      Style style = mapStyle;

      Path filledPath = (Path) layerAttributeOrganizer.b;
      if (filledPath != null) {
        LayerStyleUtil.applyStrokeStyle(layerCollection.f, filledPath.getStrokeStyle(), style,
            symbolCache);
      }
      Path linePath = (Path) layerAttributeOrganizer.a;
      if (linePath != null) {
        LayerStyleUtil.applyStrokeStyle(layerCollection.h, linePath.getStrokeStyle(), style,
            symbolCache);
      }
      CircleMarker circleMarker = (CircleMarker) layerAttributeOrganizer.d;
      if (circleMarker != null) {
        LayerStyleUtil.applyCircleBase(layerCollection.k, circleMarker, context);
      }
      IconMarker iconMarker = (IconMarker) layerAttributeOrganizer.c;
      if (iconMarker != null) {
        LayerStyleUtil.applyIconStyle(layerCollection.l, iconMarker, context);
      }
      Marker textMarker = (Marker) layerAttributeOrganizer.e;
      if (textMarker != null) {
        LayerStyleUtil.applyTextProperties(layerCollection.m, textMarker.getTextStyle());
        Layer textLayer = layerCollection.m;
        // The overlap and placement flags for the whole text layer come from this one marker.
        textLayer.e(new PropertyValue[] {
            new PrimaryPropertyValue<>("text-allow-overlap", textMarker.isOverlapAllowed()),
            new PrimaryPropertyValue<>("text-ignore-placement", textMarker.isCollisionAllowed())
        });
      }
    }
  }
}
