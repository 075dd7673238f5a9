/*
 * Tests the Mapbox overlay manager, the circle styler, the shared overlay layer set and a tile
 * download job. The manager holds overlays in its store and puts their GeoJSON features into the
 * style only once a map and style are present. It writes style values such as type and color onto
 * each feature, scales fill opacity in place and removes its source on destroy. The styler builds
 * one circle layer and one text layer per overlay, each with its opacity multiplied by the
 * styler's own opacity. The download test runs a job inline against a retriever whose fetch always
 * fails.
 */
package app.map.overlay

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.weather.pangea.dal.DefaultTileDownloader
import com.weather.pangea.dal.DownloadJob
import com.weather.pangea.dal.DownloadManager
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TileDownloadParameters
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.dal.TileResult
import com.weather.pangea.dal.TileRetriever
import com.weather.pangea.dal.ssds.tiler.Dimensions
import com.weather.pangea.dal.ssds.tiler.TilerProductInfo
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.mapbox.renderer.overlay.OverlayLayerSet
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleOrder
import com.weather.pangea.mapbox.renderer.overlay.OverlayStyleType
import com.weather.pangea.model.overlay.CircleMarker
import com.weather.pangea.model.overlay.FillStyle
import com.weather.pangea.model.overlay.StrokeStyle
import com.weather.pangea.model.overlay.StrokeStyleBuilder
import com.weather.pangea.model.overlay.TextStyle
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.model.product.ProductMetaDataBuilder
import io.reactivex.subjects.ReplaySubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The Mapbox overlay manager and its shared layers, the circle styler, and the download job task.
 */
@RunWith(RobolectricTestRunner::class)
class MapOverlayLayersTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Circle marker fake in which only the id, fill opacity and clickability vary; text opacity is
     * 0.5, stroke opacity is 0.6 and the fill color is opaque red.
     */
    private class Circle(private val id: String, private val fill: Float, private val clickable: Boolean = true) : CircleMarker {
        override fun getId() = id
        override fun getGeoCenter() = LatLng(29.7, -95.4)
        override fun getMinimumZoom() = 0.0
        override fun getMaximumZoom() = 22.0
        override fun isClickable() = clickable
        override fun getGeoPoint() = geoCenter
        override fun getText() = "Houston $id"
        override fun getTextStyle() = TextStyle(0xFF112233.toInt(), 24f, 0.5f)
        override fun getFillStyle() = FillStyle(0xFFFF0000.toInt(), fill)
        override fun getRadius() = 10f
        override fun getStrokeStyle(): StrokeStyle = StrokeStyleBuilder().setOpacity(0.6f).build()
    }

    @Test
    fun managerPublishesOverlayFeaturesOnceAStyleIsAttachedAndFindsThemTopFirst() {
        val manager = MapboxOverlayManager(context, OverlayStyleOrder(OverlayStyleType.CIRCLE, OverlayStyleType.TEXT))
        val a = Circle("a", 0.8f)
        val b = Circle("b", 0.9f)
        manager.addAllOverlays(listOf(a, b))
        // Overlays added before any map is present are held by the manager, but nothing reaches
        // the feature source yet.
        assertTrue(manager.overlayStore.featureSource.features.isEmpty())

        val style = Style()
        manager.a(MapboxMap().apply { cameraPosition = CameraPosition(4.0) }, style)
        // Once the map at zoom 4 and the style are passed in, the style holds the manager's
        // GeoJSON source under its source id.
        val source = style.b[manager.overlayStore.featureSource.sourceId] as GeoJsonSource
        val features: List<Feature> = source.featureCollection!!.features()!!
        assertEquals(listOf("a", "b"), features.map { it.id() })
        // Features carry style values as properties: the overlay type as a string, and the ARGB
        // fill color as an rgba string with alpha written to three decimals.
        assertEquals("circle", features[0].getStringProperty("overlayType"))
        assertEquals("rgba(255, 0, 0, 1.000)", features[0].getStringProperty("fillColor"))
        // The shared text layer takes the marker's text flags.
        assertEquals(false, manager.layerCollection.m.getProperty("text-allow-overlap"))
        assertEquals(listOf(manager.layerCollection.k, manager.layerCollection.m),
            manager.layerGroup.children.map { it.layer })

        // Clickable search walks the text layer first (reversed order), the last overlay first.
        val units = manager.d(0.1f).asSequence().toList()
        assertEquals(listOf("b", "a"), units.first().b.map { it.id })

        // Opacity scales every feature's fill opacity in place.
        manager.setOpacity(0.5f)
        // Worked example: feature a had a fill opacity of 0.8, and 0.8 × 0.5 = 0.4.
        assertEquals(0.4, source.featureCollection!!.features()!![0].getNumberProperty("fillOpacity").toDouble(), 1e-6)

        manager.destroy()
        // destroy removes the source from the style, so the lookup by id returns null.
        assertNull(style.b[manager.overlayStore.featureSource.sourceId])
    }

    @Test(expected = IllegalArgumentException::class)
    fun managerOpacityAboveOneIsRefused() {
        // setOpacity checks its range and throws IllegalArgumentException for 1.5, which is above
        // 1.
        MapboxOverlayManager(context, OverlayStyleOrder(OverlayStyleType.CIRCLE)).setOpacity(1.5f)
    }

    @Test
    fun circleStylerMakesCircleAndTextLayersWithTheOpacityScaled() {
        val styler = CircleOverlayStyler(context, com.weather.pangea.mapbox.renderer.overlay.LayerFactory())
        styler.setOpacity(0.5f)
        val layers = styler.style(Circle("a", 0.8f), Style(), "src", eq(get("id"), "a"))
        // Each layer is named from the overlay id plus a type suffix; the expression passed in is
        // the id filter for the layers.
        assertEquals(listOf("a-circle-layer", "a-text-layer"), layers.map { it.b() })
        val circle = layers[0] as CircleLayer
        // The circle's 0.8 fill times the styler's 0.5 gives 0.4.
        assertEquals(0.4f, circle.getProperty("circle-opacity") as Float, 1e-6f)
        assertEquals("rgba(255, 0, 0, 1.000)", circle.getProperty("circle-color"))
        assertEquals("Houston a", (layers[1] as SymbolLayer).getProperty("text-field"))
        // The text style's 0.5 opacity times 0.5 gives 0.25.
        assertEquals(0.25f, layers[1].getProperty("text-opacity") as Float, 1e-6f)
        assertTrue(styler.isVisible(Circle("a", 0.8f), 0.3f))
        // The same circle counts as visible for a 0.3 threshold but not for 0.4.
        assertTrue(!styler.isVisible(Circle("a", 0.8f), 0.4f))
    }

    @Test
    fun layerSetGroupsItsLayersInStyleOrder() {
        val set = OverlayLayerSet("src", OverlayStyleOrder(OverlayStyleType.TEXT, OverlayStyleType.POLYLINE))
        // The group holds layers only for the types in the order, with TEXT before POLYLINE; the
        // line type contributes both its patterned layer and its solid layer.
        assertEquals(listOf(set.textLayer, set.patternedLineLayer, set.solidLineLayer),
            set.layerGroup.children.map { it.layer })
        // Layers for types outside the order still exist, and the circle layer keeps its filter on
        // the overlayType property.
        assertEquals("[==, [get, overlayType], circle]", set.circleLayer.filter.contentDeepToString())
    }

    @Test
    fun downloadJobTaskRunsTheJobsDownloadReportingFailedTiles() {
        val bounds = LatLngBounds(LatLng(50.0, -65.0), LatLng(24.0, -125.0))
        val info = TilerProductInfo(listOf(Dimensions(emptyMap(), listOf(1_000L), null)),
            ProductMetaDataBuilder().setDataUrl("http://localhost/tiles").build())
        val unit = TileDownloadUnit(ProductIdentifier("radar", emptyMap()), RequestTime.forTime(1_000L, null))
        val params = listOf(TileDownloadParameters(Tile(3, 6, 4), info, unit, bounds))
        // Retriever whose fetch always throws, which drives the job down its failure path;
        // prefetch does nothing.
        val failing = object : TileRetriever<String> {
            override fun fetch(downloadParameters: List<TileDownloadParameters>): Collection<TileResult<String>> =
                throw IOException("offline")
            override fun prefetch(downloadParameters: List<TileDownloadParameters>) {}
        }
        val results = ReplaySubject.create<TileResult<String>>()
        // The executor runs each task on the calling thread, so the job has finished before the
        // assertion reads the ReplaySubject.
        DownloadManager { it.run() }.submit(DownloadJob(DefaultTileDownloader(failing), params, results))
        // The IOException from fetch does not escape the job; it becomes one FAILED result for the
        // single tile requested.
        assertEquals(listOf(TileResult.Status.FAILED), results.values.map { (it as TileResult<*>).status })
    }
}
