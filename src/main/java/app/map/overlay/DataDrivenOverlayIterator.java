/*
 * Walks a fixed set of shared data-driven layers in a caller-chosen order and, for each layer
 * index, picks the overlays that draw in that layer: polygon fills, strokes of filled and unfilled
 * paths, circles, icons and marker text, each kept only if the relevant opacity exceeds
 * minOpacity. getNext yields one OverlaySearchUnit for each layer that has at least one such
 * overlay, pairing those overlays with that layer's id and skipping empty layers. The static
 * helpers flatten nested overlay groups and turn an OverlayStyleOrder into the layer indices 0 to
 * 8 that getNext understands. The base class handles the hasNext and next buffering.
 */
package app.map.overlay;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleOrder;
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleType;
import com.weather.pangea.mapbox.renderer.overlay.a_2;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.PolygonPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates through a collection of {@link Overlay} and returns {@link OverlaySearchUnit}s that
 * group the overlays by the shared data-driven layer they are rendered in.
 */
public final class DataDrivenOverlayIterator extends OverlaySearchIterator {
  public final a_2 layers;
  public final Iterable<Overlay> overlays;
  /**
   * getNext consumes this as it runs, so an instance can be walked only once.
   */
  public final Iterator<Integer> layerTypes;
  /**
   * The threshold is strict: an overlay whose opacity equals it is excluded.
   */
  public final float minOpacity;

  /**
   * @param layers The layers the overlays are rendered in
   * @param overlays All searchable overlays in the collection
   * @param layerTypes The layer indices to search, in search order
   * @param minOpacity Only overlays with a style opacity greater than this are returned
   */
  public DataDrivenOverlayIterator(a_2 layers, Iterable<Overlay> overlays,
      Iterator<Integer> layerTypes, float minOpacity) {

    this.layers = layers;
    this.overlays = overlays;
    this.layerTypes = layerTypes;
    this.minOpacity = minOpacity;
  }

  /**
   * Recursively flattens OverlayGroups so that only leaf overlays reach the output, in input
   * order, and groups themselves are never added. With checkClickable true, non-clickable leaves
   * are dropped; a group holding a clickable circle and a non-clickable path contributes only the
   * circle.
   */
  public static void collectOverlays(List<? extends Overlay> inputOverlays,
      ArrayList<Overlay> outputOverlays, boolean checkClickable) {

    for (Overlay overlay : inputOverlays) {
      if (overlay instanceof OverlayGroup) {
        collectOverlays(((OverlayGroup) overlay).getOverlays(), outputOverlays, checkClickable);
      } else {
        if (!checkClickable || overlay.isClickable()) {
          outputOverlays.add(overlay);
        }
      }
    }
  }

  /**
   * Maps each style type to the layer indices that getNext switches on: polygons take 0 to 3,
   * polylines 4 and 5, circles 6, icons 7 and text 8. The output follows order.getOrder(), so TEXT
   * then CIRCLE yields [8, 6]. A repeated type repeats its indices.
   */
  public static ArrayList<Integer> orderedLayerIndices(OverlayStyleOrder order) {
    ArrayList<Integer> indices = new ArrayList<>(9);
    for (OverlayStyleType styleType : order.getOrder()) {
      switch (styleType) {
        case POLYGON:
          indices.add(0);
          indices.add(1);
          indices.add(2);
          indices.add(3);
          break;
        case POLYLINE:
          indices.add(4);
          indices.add(5);
          break;
        case CIRCLE:
          indices.add(6);
          break;
        case ICON:
          indices.add(7);
          break;
        case TEXT:
          indices.add(8);
          break;
        default:
          throw new IllegalArgumentException(
              "OverlayStyleType [" + styleType + "] isn't supported");
      }
    }
    return indices;
  }

  /**
   * Start index of each style type's block; these values must match the indices assigned in
   * orderedLayerIndices.
   */
  private static final int POLYGON_TO_RENDER_ORDER = 0;
  private static final int POLYLINE_TO_RENDER_ORDER = 4;
  private static final int CIRCLE_TO_RENDER_ORDER = 6;
  private static final int ICON_TO_RENDER_ORDER = 7;

  /**
   * Polygon and multipolygon paths whose fill opacity exceeds minOpacity; this list backs both
   * index 0 and index 1.
   */
  public final ArrayList<Overlay> polygonFillPaths() {
    ArrayList<Overlay> fillOverlays = new ArrayList<>();
    for (Overlay overlay : overlays) {
      if (overlay instanceof PolygonPath || overlay instanceof MultiPolygonPath) {
        Path polyOverlay = (Path) overlay;
        if (polyOverlay.getFillStyle().getOpacity() > minOpacity) {
          fillOverlays.add(polyOverlay);
        }
      }
    }
    return fillOverlays;
  }

  /**
   * Any Path that reports being filled contributes its stroke when the stroke opacity exceeds
   * minOpacity, whatever its fill opacity; this list backs indices 2 and 3.
   */
  public final ArrayList<Overlay> filledPathStrokes() {
    ArrayList<Overlay> strokeOverlays = new ArrayList<>();
    for (Overlay overlay : overlays) {
      if (overlay instanceof Path) {
        Path path = (Path) overlay;
        if (path.isFilled() && path.getStrokeStyle().getOpacity() > minOpacity) {
          strokeOverlays.add(path);
        }
      }
    }
    return strokeOverlays;
  }

  /**
   * The same test for paths that are not filled; this list backs indices 4 and 5.
   */
  public final ArrayList<Overlay> unfilledPathStrokes() {
    ArrayList<Overlay> strokeOverlays = new ArrayList<>();
    for (Overlay overlay : overlays) {
      if (overlay instanceof Path) {
        Path path = (Path) overlay;
        if (!path.isFilled() && path.getStrokeStyle().getOpacity() > minOpacity) {
          strokeOverlays.add(path);
        }
      }
    }
    return strokeOverlays;
  }

  /**
   * Pulls indices until one of them yields a non-empty overlay list. Each index triggers a full
   * scan of overlays, so the cost grows with indices times overlays. Returns null once the indices
   * run out, which the base class treats as the end.
   */
  @Override public final OverlaySearchUnit getNext() {
    // Loop until the layer types run out or one of the layers finds some overlays
    do {
      if (!layerTypes.hasNext()) {
        return null;
      }
      int layerType = layerTypes.next();
      Layer layer;
      ArrayList<Overlay> overlays2;

      switch (layerType) {
        case POLYGON_TO_RENDER_ORDER:
          layer = layers.i;
          overlays2 = polygonFillPaths();
          break;
        // Indices in one style block select different layers but share the same overlay filter, so
        // one overlay can appear in units for several layers.
        case POLYGON_TO_RENDER_ORDER + 1:
          layer = layers.j;
          overlays2 = polygonFillPaths();
          break;
        case POLYGON_TO_RENDER_ORDER + 2:
          layer = layers.g;
          overlays2 = filledPathStrokes();
          break;
        case POLYGON_TO_RENDER_ORDER + 3:
          layer = layers.h;
          overlays2 = filledPathStrokes();
          break;
        case POLYLINE_TO_RENDER_ORDER:
          layer = layers.e;
          overlays2 = unfilledPathStrokes();
          break;
        case POLYLINE_TO_RENDER_ORDER + 1:
          layer = layers.f;
          overlays2 = unfilledPathStrokes();
          break;
        case CIRCLE_TO_RENDER_ORDER:
          layer = layers.k;
          overlays2 = new ArrayList<>();
          for (Overlay overlay : overlays) {
            if (overlay instanceof CircleMarker) {
              CircleMarker circleMarker = (CircleMarker) overlay;
              if (circleMarker.getFillStyle().getOpacity() > minOpacity) {
                overlays2.add(circleMarker);
              }
            }
          }
          break;
        case ICON_TO_RENDER_ORDER:
          layer = layers.l;
          overlays2 = new ArrayList<>();
          for (Overlay overlay : overlays) {
            if (overlay instanceof IconMarker) {
              IconMarker iconMarker = (IconMarker) overlay;
              if (iconMarker.getOpacity() > minOpacity) {
                overlays2.add(iconMarker);
              }
            }
          }
          break;
        // Any Marker qualifies here by its text style opacity alone, whatever its fill or icon
        // opacity.
        case 8:
          layer = layers.m;
          overlays2 = new ArrayList<>();
          for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
              Marker marker = (Marker) overlay;
              if (marker.getTextStyle().getOpacity() > minOpacity) {
                overlays2.add(marker);
              }
            }
          }
          break;
        default:
          // Reached for indices outside 0 to 8, which orderedLayerIndices never produces.
          throw new IllegalArgumentException("Layer type [" + layerType + "] isn't supported");
      }

      if (!overlays2.isEmpty()) {
        // Each unit carries the single id of the layer where its overlays were found.
        return new OverlaySearchUnit(overlays2, new String[] {layer.b()});
      }

    } while (true);
  }

  @Override public final void remove() {
    // Units are built on demand from the overlay list, so there is no backing element to remove.
    throw new UnsupportedOperationException("Cannot remove with a DataDrivenSearchableOverlayIterator");
  }
}
