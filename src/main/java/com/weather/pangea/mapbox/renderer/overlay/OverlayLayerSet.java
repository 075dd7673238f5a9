/*
 * Builds nine Mapbox style layers that all draw from one source id and places them in a LayerGroup
 * in the sequence given by an OverlayStyleOrder. Each layer gets a filter expression on feature
 * properties, so a feature reaches only the layers whose rules it matches. Line, polygon-outline
 * and fill features are split into a pattern layer and a solid layer by whether a pattern property
 * is present. The constructor creates all layers before the first grouping, and a change listener
 * regroups the same layer instances whenever the style order changes.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.has;
import static com.mapbox.mapboxsdk.style.expressions.Expression.not;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;

import java.util.UUID;

import property.b_2;
import property.c_2;

/**
 * Holds the Mapbox layers used to render overlays and groups them into a {@link LayerGroup}
 * in the order given by the {@link OverlayStyleOrder}.
 */
public final class OverlayLayerSet {
    public final OverlayStyleOrder styleOrder;
    public final LayerGroup layerGroup;
    public final String sourceId;
    public final LayerFactory layerFactory;

    /**
     * Set once by createLayers and never replaced afterwards; rebuildLayerGroup only reorders
     * these same instances inside the group.
     */
    public FillLayer patternFillLayer;
    public FillLayer colorFillLayer;
    public LineLayer patternedPolygonLayer;
    public LineLayer solidPolygonLayer;

    public LineLayer patternedLineLayer;
    public LineLayer solidLineLayer;

    public CircleLayer circleLayer;
    public SymbolLayer iconLayer;
    public SymbolLayer textLayer;

    /**
     * createLayers must run before rebuildLayerGroup, because the group is filled from these
     * fields and they are null until the layers exist.
     */
    public OverlayLayerSet(@NonNull final String sourceId, @NonNull final OverlayStyleOrder overlayStyleOrder) {
        Preconditions.checkNotNull(sourceId, "sourceId cannot be null");
        Preconditions.checkNotNull(overlayStyleOrder, "overlayStyleOrder cannot be null");
        this.layerFactory = new LayerFactory();
        this.sourceId = sourceId;
        this.layerGroup = new LayerGroup();
        this.styleOrder = overlayStyleOrder;

        createLayers();
        rebuildLayerGroup();

        // Registered last, so a change notification can only arrive once every layer field is set
        // and the first grouping is done.
        styleOrder.setChangeListener(this::rebuildLayerGroup);
    }

    /**
     * Clears the group and adds the layers again for each entry of the order, in that order. For
     * example, an order of POLYLINE then CIRCLE gives patternedLineLayer, solidLineLayer,
     * circleLayer, and the polygon, icon and text layers are left out. A type that appears twice
     * adds its layers twice. An unsupported type throws after the clear, so the group keeps only
     * the layers added before it.
     */
    public final void rebuildLayerGroup() {
        layerGroup.clearChildren();

        for (OverlayStyleType type : styleOrder.getOrder()) {
            switch (type) {
                // Both fill layers come before both outline layers, so fills sit ahead of strokes
                // in the group's order.
                case POLYGON:
                    layerGroup.add(new LayerGroupItem(patternFillLayer));
                    layerGroup.add(new LayerGroupItem(colorFillLayer));
                    layerGroup.add(new LayerGroupItem(patternedPolygonLayer));
                    layerGroup.add(new LayerGroupItem(solidPolygonLayer));
                    break;
                case POLYLINE:
                    layerGroup.add(new LayerGroupItem(patternedLineLayer));
                    layerGroup.add(new LayerGroupItem(solidLineLayer));
                    break;
                case CIRCLE:
                    layerGroup.add(new LayerGroupItem(circleLayer));
                    break;
                case ICON:
                    layerGroup.add(new LayerGroupItem(iconLayer));
                    break;
                case TEXT:
                    layerGroup.add(new LayerGroupItem(textLayer));
                    break;
                default:
                    throw new IllegalArgumentException("OverlayStyleType [" + type + "] isn't supported");
            }
        }
    }

    /**
     * Overwrites all nine layer fields. The line and symbol layers come from the LayerFactory,
     * while the fill and circle layers are built here with fresh random UUID ids.
     */
    public final void createLayers() {
        //Line layers
        patternedLineLayer = layerFactory.createLineLayer(sourceId);
        patternedLineLayer.e(new c_2[] {
                new b_2<>("line-width", get("strokeWidth")),
                new b_2<>("line-pattern", get("strokePattern")),
                new b_2<>("line-opacity", get("strokeOpacity")),
                new b_2<>("line-offset", get("offset")),
                new xe.a_2<>("line-join", get("strokeJoin"))
        });
        // Matches line features that have a strokePattern. The solid line filter below is its
        // exact complement, so each line feature matches exactly one of the two line layers.
        patternedLineLayer.g(all(eq(get("overlayType"), "line"), has("strokePattern")));

        solidLineLayer = layerFactory.createLineLayer(sourceId);
        solidLineLayer.e(new c_2[] {
                new b_2<>("line-width", get("strokeWidth")),
                new b_2<>("line-color", get("strokeColor")),
                new b_2<>("line-opacity", get("strokeOpacity")),
                new b_2<>("line-offset", get("offset")),
                new xe.a_2<>("line-join", get("strokeJoin"))
        });
        // The solid variant reads strokeColor where the pattern variant reads strokePattern; the
        // other four properties are the same in both.
        solidLineLayer.g(all(
                eq(get("overlayType"), "line"),
                not(has("strokePattern")))
        );

        //Line Layers for polygon strokes
        patternedPolygonLayer = layerFactory.createLineLayer(sourceId);
        // Polygon outlines use the same stroke properties as lines but have no line-offset entry.
        patternedPolygonLayer.e(new c_2[] {
                new b_2<>("line-width", get("strokeWidth")),
                new b_2<>("line-pattern", get("strokePattern")),
                new b_2<>("line-opacity", get("strokeOpacity")),
                new xe.a_2<>("line-join", get("strokeJoin"))
        });
        // A polygon feature can match one outline layer here and also one fill layer below,
        // because the stroke and fill filters are checked independently.
        patternedPolygonLayer.g(all(eq(get("overlayType"), "polygon"), has("strokePattern")));

        solidPolygonLayer = layerFactory.createLineLayer(sourceId);
        solidPolygonLayer.e(new c_2[] {
                new b_2<>("line-width", get("strokeWidth")),
                new b_2<>("line-color", get("strokeColor")),
                new b_2<>("line-opacity", get("strokeOpacity")),
                new xe.a_2<>("line-join", get("strokeJoin"))
        });
        solidPolygonLayer.g(all(
                eq(get("overlayType"), "polygon"),
                not(has("strokePattern")))
        );

        //Fill layers
        String patternFillId = UUID.randomUUID().toString();
        // Null checks on the id and source come before the FillLayer constructor receives them.
        Preconditions.checkNotNull(patternFillId, "id cannot be null");
        Preconditions.checkNotNull(sourceId, "source cannot be null");
        patternFillLayer = new FillLayer(patternFillId, sourceId);
        patternFillLayer.e(new c_2[] {
                new b_2<>("fill-pattern", get("fillPattern")),
                new b_2<>("fill-opacity", get("fillOpacity"))
        });
        // Selects polygon features with a fillPattern. colorFillLayer selects the remaining
        // polygon features, so each polygon gets exactly one fill layer.
        patternFillLayer.i(all(
                eq(get("overlayType"), "polygon"),
                has("fillPattern"))
        );

        String colorFillId = UUID.randomUUID().toString();
        Preconditions.checkNotNull(colorFillId, "id cannot be null");
        Preconditions.checkNotNull(sourceId, "source cannot be null");
        colorFillLayer = new FillLayer(colorFillId, sourceId);
        colorFillLayer.e(new c_2[] {
                new b_2<>("fill-color", get("fillColor")),
                new b_2<>("fill-opacity", get("fillOpacity"))
        });
        colorFillLayer.i(all(
                eq(get("overlayType"), "polygon"),
                not(has("fillPattern")))
        );

        //Circle layer
        String circleId = UUID.randomUUID().toString();
        Preconditions.checkNotNull(circleId, "id cannot be null");
        Preconditions.checkNotNull(sourceId, "source cannot be null");
        circleLayer = new CircleLayer(circleId, sourceId);
        // Circles reuse the fill and stroke property names of polygons, plus a radius, so one
        // styled feature can carry both sets of values.
        circleLayer.e(new c_2[] {
                new b_2<>("circle-color", get("fillColor")),
                new b_2<>("circle-opacity", get("fillOpacity")),
                new b_2<>("circle-radius", get("radius")),
                new b_2<>("circle-stroke-color", get("strokeColor")),
                new b_2<>("circle-stroke-width", get("strokeWidth")),
                new b_2<>("circle-stroke-opacity", get("strokeOpacity"))
        });
        // Circle features are selected only by overlayType, with no pattern split.
        Expression circleFilter = eq(get("overlayType"), "circle");
        // set the filter on the native layer
        Layer.a();
        // The filter is applied by passing the expression's array form to nativeSetFilter.
        circleLayer.nativeSetFilter(circleFilter.toArray());

        //Symbol Layers
        iconLayer = layerFactory.createSymbolLayer(sourceId);

        // icon-image is given as the literal token string "{icon}" rather than a get expression
        // like the other entries.
        iconLayer.e(new c_2[] {
                new xe.a_2<>("icon-offset", get("offset")),
                new xe.a_2<>("icon-anchor", get("anchor")),
                new xe.a_2<>("icon-image", "{icon}"), // references the image named by the feature's icon property
                new xe.a_2<>("icon-rotate", get("rotation")),
                new xe.a_2<>("icon-size", get("scale")),
                new b_2<>("icon-opacity", get("opacity"))
        });
        // Selects only features whose overlayType is icon.
        iconLayer.h(eq(get("overlayType"), "icon"));

        textLayer = layerFactory.createSymbolLayer(sourceId);
        textLayer.e(new c_2[] {
                new xe.a_2<>("text-field", get("text")),
                new b_2<>("text-opacity", get("textOpacity")),
                new b_2<>("text-color", get("textColor")),
                new b_2<>("text-halo-color", get("textHaloColor")),
                new b_2<>("text-halo-blur", get("textHaloBlur")),
                new b_2<>("text-halo-width", get("textHaloWidth")),
                new xe.a_2<>("text-offset", get("textOffset")),
                new xe.a_2<>("text-rotate", get("textRotation")),
                new xe.a_2<>("text-size", get("textSize")),
                new xe.a_2<>("text-max-width", get("textMaxWidth")),
                new xe.a_2<>("text-anchor", get("textAnchor")),
                new xe.a_2<>("text-justify", get("textJustify"))
        });
        // Selects any feature with a text property, whatever its overlayType. For example, an icon
        // feature that also carries text is drawn by both iconLayer and textLayer.
        textLayer.h(has("text"));
    }
}
