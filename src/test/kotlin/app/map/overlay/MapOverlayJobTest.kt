/*
 * Runs the map overlay pipeline with small fakes. A store subclass turns each leaf overlay into a
 * GeoJSON feature, and the feature source publishes those features into the style, filtered by the
 * camera zoom. The data-driven iterator first flattens groups and drops unclickable overlays. It
 * then walks style layer indices and keeps only overlays whose opacity clears a threshold. The
 * animation pauser reacts to layer loading states, and an overlay layer relays touch results from
 * the event bus until it is destroyed.
 */
package app.map.overlay

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import android.graphics.RectF
import org.robolectric.RuntimeEnvironment
import com.weather.pangea.PangeaConfig
import com.weather.pangea.event.LayerLoadingEvent
import com.weather.pangea.event.MapTouchEvent
import com.weather.pangea.event.MapTouchedResultEvent
import com.weather.pangea.event.OverlayTouchedEvent
import com.weather.pangea.layer.overlay.AbstractOverlayLayerBuilder
import com.weather.pangea.layer.overlay.BaseOverlayLayer
import com.weather.pangea.layer.overlay.OverlaysSet
import com.weather.pangea.render.overlay.OverlayRenderer
import com.weather.pangea.geom.LatLng
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerLoadingState
import com.weather.pangea.layer.choropleth.ChoroplethEventConsumer
import com.weather.pangea.layer.data.managed.LayerEventConsumer
import com.weather.pangea.map.AnimationController
import com.weather.pangea.map.AnimationPauser
import com.weather.pangea.map.LayerManager
import com.weather.pangea.map.Pausable
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleOrder
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleType
import com.weather.pangea.mapbox.renderer.overlay.a_2
import com.weather.pangea.model.overlay.FillStyle
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.model.overlay.OverlayGroup
import com.weather.pangea.model.overlay.PolygonPath
import com.weather.pangea.model.overlay.StrokeStyle
import com.weather.pangea.model.overlay.StrokeStyleBuilder
import com.weather.pangea.model.overlay.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The map overlay parts: overlays held in a collection reach the map style's GeoJSON source (only
 * those shown at the current zoom), the data-driven search walks the shared layers in style order,
 * and the animation pauser rules of the layer event consumers.
 */
@RunWith(RobolectricTestRunner::class)
class MapOverlayJobTest {

    /**
     * Minimal leaf overlay that always sits at the same point; only its id, zoom range and
     * clickability vary between tests.
     */
    private open class Dot(private val id: String, val minZoom: Double, val maxZoom: Double,
                           private val clickable: Boolean = true) : Overlay {
        override fun getId() = id
        override fun getGeoCenter() = LatLng(29.7, -95.4)
        override fun getMinimumZoom() = minZoom
        override fun getMaximumZoom() = maxZoom
        override fun isClickable() = clickable
    }

    /**
     * Group overlay with the widest zoom range; the store and the iterator recurse into its
     * children.
     */
    private class Group(id: String, private val children: List<Overlay>) : Dot(id, 0.0, 22.0), OverlayGroup {
        override fun getOverlays() = children
    }

    /**
     * Marker whose tests vary only the text opacity, so 0.8 passes the 0.2 threshold used below
     * and 0.1 does not.
     */
    private class Label(id: String, private val text: String, private val opacity: Float) :
        Dot(id, 0.0, 22.0), com.weather.pangea.model.overlay.Marker {
        override fun getGeoPoint() = geoCenter
        override fun getText() = text
        override fun getTextStyle() = TextStyle(0, 12f, opacity)
    }

    /**
     * Polygon with a chosen fill opacity and a fixed stroke opacity of 0.1; getPolygon throws, so
     * any path that reads the geometry would fail the test.
     */
    private class Area(id: String, private val fillOpacity: Float) : Dot(id, 0.0, 22.0), PolygonPath {
        override fun getFillStyle() = FillStyle(0, fillOpacity)
        override fun getStrokeStyle(): StrokeStyle = StrokeStyleBuilder().setOpacity(0.1f).build()
        override fun getPolygon() = throw UnsupportedOperationException()
    }

    /** Makes one feature per leaf overlay, carrying the overlay's zoom range, as the store does. */
    private class Store(source: FeatureSource) : OverlayCollection(source) {
        /**
         * Recurses into groups so that only leaves become features; each feature gets the overlay
         * id and zoom range, is keyed by its overlay in featureByOverlay and is added to the
         * shared source.
         */
        override fun updateFeatures(newOverlays: Iterable<Overlay>) {
            for (overlay in newOverlays) {
                if (overlay is OverlayGroup) {
                    updateFeatures(overlay.overlays)
                    continue
                }
                val feature = Feature.fromGeometry(Point.fromLngLat(-95.4, 29.7), null, overlay.id)
                feature.addNumberProperty("minZoom", overlay.minimumZoom)
                feature.addNumberProperty("maxZoom", overlay.maximumZoom)
                featureByOverlay[overlay] = feature
                featureSource.addFeature(feature)
            }
        }
    }

    /**
     * Builds a feature source over a fresh style and a map whose camera is at the given zoom, then
     * returns a store over it together with the GeoJSON source that the style holds under the
     * source id, so tests can read what was published.
     */
    private fun attachedStore(zoom: Double): Pair<Store, GeoJsonSource> {
        val source = FeatureSource()
        val style = Style()
        style.c(source.sourceFactory.createGeoJsonSource(source.sourceId))
        source.mapStyle = style
        source.map = MapboxMap().apply { cameraPosition = CameraPosition(zoom) }
        return Store(source) to (style.b[source.sourceId] as GeoJsonSource)
    }

    /**
     * Ids of the features now in the style's source, in order; the non-null assertions throw if
     * nothing was ever published.
     */
    private fun publishedIds(source: GeoJsonSource) = source.featureCollection!!.features()!!.map { it.id() }

    @Test
    fun overlaysReachTheStyleSourceFilteredByZoomAndLeaveItWhenRemoved() {
        // Zoom 5.6 filters at 6: the city dot (6..12) shows, the street dot (13..22) does not.
        val (store, geoJson) = attachedStore(5.6)
        val city = Dot("city", 6.0, 12.0)
        val street = Dot("street", 13.0, 22.0)
        val river = Dot("river", 0.0, 22.0)
        store.addOverlays(listOf(city, street, Group("group", listOf(river))))
        // The group itself is not published, only its leaf river, and street drops out because its
        // minimum zoom of 13 is above the filter.
        assertEquals(listOf("city", "river"), publishedIds(geoJson))

        store.removeOverlays(listOf(city))
        assertEquals(listOf("river"), publishedIds(geoJson))
        // The store still holds street and the group, so getOverlays counts the top-level overlays
        // held, not the published features.
        assertEquals(2, store.getOverlays().size)
    }

    @Test
    fun replacingWithTheSameOverlaysChangesNothing() {
        val (store, geoJson) = attachedStore(3.0)
        val a = Dot("a", 0.0, 22.0)
        val b = Dot("b", 0.0, 22.0)
        assertTrue(store.replaceOverlays(listOf(a, b)))
        // replaceOverlays reports whether the held set changed; the same two overlays in another
        // order count as no change.
        assertFalse(store.replaceOverlays(listOf(b, a)))
        assertTrue(store.replaceOverlays(listOf(b)))
        // Replacing with a subset removes a from the published source as well as from the store.
        assertEquals(listOf("b"), publishedIds(geoJson))
    }

    @Test
    fun searchWalksTheSharedLayersInStyleOrderAndSkipsFaintOverlays() {
        val layers = a_2("source", OverlayStyleOrder(OverlayStyleType.TEXT, OverlayStyleType.POLYGON))
        val overlays = ArrayList<Overlay>()
        // With the flag set, collectOverlays flattens the group and leaves out the unclickable
        // dot; opacity plays no part here, so the faint label is still collected.
        DataDrivenOverlayIterator.collectOverlays(
            listOf(Label("label", "Houston", 0.8f), Label("faint", "x", 0.1f),
                Group("g", listOf(Area("lake", 0.5f), Dot("hidden", 0.0, 22.0, clickable = false)))),
            overlays, true)
        assertEquals(listOf("label", "faint", "lake"), overlays.map { it.id })

        val indices = DataDrivenOverlayIterator.orderedLayerIndices(layers.c)
        assertEquals(listOf(8, 0, 1, 2, 3), indices)
        // The threshold is 0.2: the label's 0.8 text opacity and the lake's 0.5 fill pass, while
        // the faint label's 0.1 does not.
        val units = DataDrivenOverlayIterator(layers, overlays, indices.iterator(), 0.2f).asSequence().toList()
        // Text first, then the two polygon fill layers; the lake's stroke is fainter than 0.2,
        // so the stroke layers give no unit.
        assertEquals(listOf(listOf("label"), listOf("lake"), listOf("lake")), units.map { u -> u.b.map { it.id } })
    }

    /**
     * Layer fake that reports a fixed animating flag and a fixed loading state.
     */
    private class TimeLayer(private val animating: Boolean, private val state: LayerLoadingState) : Layer {
        override fun isAnimating() = animating
        override fun getLoadingState() = state
    }

    @Test
    fun animationUnpausesOnlyWhenEveryAnimatingLayerHasLoaded() {
        val manager = LayerManager()
        val pausable = Pausable().apply { pause() }
        val pauser = AnimationPauser(manager, pausable, AnimationController(), 500L)
        manager.layers += TimeLayer(true, LayerLoadingState.LOADED)
        manager.layers += TimeLayer(true, LayerLoadingState.LOADING)
        manager.layers += TimeLayer(false, LayerLoadingState.LOADING)

        LayerEventConsumer(pauser, 2).accept(LayerLoadingState.LOADED)
        // Still paused, because the second layer animates and is LOADING; the third layer is also
        // LOADING but does not animate, so it is ignored.
        assertTrue(pausable.paused)

        manager.layers.removeAt(1)
        LayerEventConsumer(pauser, 2).accept(LayerLoadingState.LOADED)
        // With the loading animating layer removed, every animating layer is LOADED, so the pauser
        // resumes even though the non-animating layer is still loading.
        assertFalse(pausable.paused)
    }

    @Test
    fun loadingOfAnAnimatingLayerPausesForThePauseDuration() {
        val controller = AnimationController()
        val pauser = AnimationPauser(LayerManager(), Pausable(), controller, 0L)
        val consumer = ChoroplethEventConsumer(pauser, 2)
        consumer.accept(LayerLoadingEvent(TimeLayer(true, LayerLoadingState.LOADING)))
        // With a pause duration of 0, the controller's recorded pause stays 0 even for an
        // animating layer.
        assertEquals(0L, controller.pausedFor)

        pauser.pauseDuration = 750L
        consumer.accept(LayerLoadingEvent(TimeLayer(false, LayerLoadingState.LOADING)))
        // A loading event from a non-animating layer causes no pause, whatever the duration.
        assertEquals(0L, controller.pausedFor)
        consumer.accept(LayerLoadingEvent(TimeLayer(true, LayerLoadingState.LOADING)))
        // The duration is read when the event arrives, so the 750 set after construction is the
        // value used.
        assertEquals(750L, controller.pausedFor)
    }

    /**
     * Renderer fake: a touch lookup returns the first drawn overlay, an area lookup returns the
     * whole list, and each processUpdates call is counted so that update can be checked.
     */
    private class Renderer(var visible: Boolean, val drawn: List<Overlay>) : OverlayRenderer {
        var updates = 0
        override fun isVisible() = visible
        override fun getOverlayTouchedAt(point: RectF, opacityThreshold: Float) = drawn.firstOrNull()
        override fun getOverlaysAt(area: RectF, opacityThreshold: Float) = drawn
        override fun processUpdates() { updates++ }
    }

    private class PlainOverlayLayer(builder: Builder) : BaseOverlayLayer(builder)

    /**
     * Passes the config, the renderer, a fixed 0.1 and the overlay set to the abstract builder;
     * build wraps the builder in the plain layer.
     */
    private class Builder(config: PangeaConfig, renderer: OverlayRenderer, set: OverlaysSet) :
        AbstractOverlayLayerBuilder<PlainOverlayLayer, Builder>(config, renderer, 0.1f, set) {
        override fun build() = PlainOverlayLayer(this)
    }

    @Test
    fun overlayLayerReportsTouchesOnItsOverlaysUntilDestroyed() {
        val config = PangeaConfig(RuntimeEnvironment.getApplication())
        val set = OverlaysSet().apply { publish(listOf(Dot("storm", 0.0, 22.0))) }
        val renderer = Renderer(true, set.overlays)
        val layer = Builder(config, renderer, set).build()
        // A second layer over the same renderer, used to send touch results that name a different
        // layer.
        val other = Builder(config, renderer, OverlaysSet()).build()
        val touches = layer.overlayTouchStream.test()
        val touch = MapTouchEvent(null)

        config.eventBus.post(MapTouchedResultEvent(layer, set.overlays[0], touch))
        config.eventBus.post(MapTouchedResultEvent(layer, null, touch))
        config.eventBus.post(MapTouchedResultEvent(other, set.overlays[0], touch))
        // Of the three posts, only the first counts; the result with a null overlay and the one
        // addressed to the other layer are both dropped.
        touches.assertValueCount(1)
        assertEquals("storm", (touches.values()[0] as OverlayTouchedEvent).overlay.id)

        assertEquals(listOf("storm"), layer.findOverlaysAt(RectF()).map { it.id })
        renderer.visible = false
        // findOverlaysAt asks the renderer only while it is visible, and returns an empty list
        // once it is hidden.
        assertEquals(emptyList<Overlay>(), layer.findOverlaysAt(RectF()))
        layer.update()
        // update reaches the renderer's processUpdates exactly once.
        assertEquals(1, renderer.updates)

        layer.destroy()
        touches.assertComplete()
        // Destroying the layer completes its touch stream and empties the overlay set it was built
        // with.
        assertEquals(emptyList<Overlay>(), set.overlays)
        other.destroy()
    }
}
