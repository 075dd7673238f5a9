/*
 * Drives ChoroplethLayerImpl with regions fed by the tile processor. One on-screen tile holds
 * three features: two states (TX, OK) and one county (Harris). ChoroplethTileProcessor hands them
 * to a ChoroplethFeatureHandler, and the layer is then built around that handler. The tests check
 * the counts the handler keeps per state, the regions and totals inspect returns for a point, and
 * how touch events posted on the shared event bus turn into the layer's choropleth touch streams
 * until the layer is destroyed.
 */
package com.weather.pangea.layer.choropleth

import com.weather.pangea.PangeaConfig
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.event.MapLongTouchedResultEvent
import com.weather.pangea.event.MapTouchEvent
import com.weather.pangea.event.MapTouchedResultEvent
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.layer.data.managed.LayerTile
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.render.choropleth.ChoroplethRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The choropleth layer: counting its regions, inspecting a point, and touches on its regions. */
@RunWith(RobolectricTestRunner::class)
class ChoroplethLayerTest {

    /**
     * Minimal concrete builder. The renderer is an anonymous ChoroplethRenderer with no overrides,
     * and build simply passes the builder to ChoroplethLayerImpl.
     */
    private class Builder(config: PangeaConfig, handler: ChoroplethFeatureHandler, clickable: Boolean) :
        AbstractChoroplethLayerBuilder<ChoroplethLayerImpl, Builder>(config, object : ChoroplethRenderer {}, handler, clickable) {
        override fun build() = ChoroplethLayerImpl(this)
    }

    /**
     * An overlay that carries only an id, which is what the touch events use to find the handler's
     * region.
     */
    private class Region(private val id: String) : Overlay {
        override fun getId() = id
        override fun getGeoCenter() = LatLng(0.0, 0.0)
        override fun getMinimumZoom() = 0.0
        override fun getMaximumZoom() = 22.0
    }

    /**
     * Shared by every layer built in a test, so events posted on its bus reach all of them.
     */
    private val config = PangeaConfig(RuntimeEnvironment.getApplication())
    private val houston = LatLng(29.76, -95.37)

    /**
     * Arguments follow the constructor's corner order: north and east first, then south and west.
     */
    private fun box(north: Double, east: Double, south: Double, west: Double) =
        LatLngBounds(LatLng(north, east), LatLng(south, west))

    private fun feature(id: String, bounds: LatLngBounds, vararg props: Pair<String, Any>) =
        Feature(id, null, -1, -1, bounds, mapOf(*props))

    /** A layer whose handler got its features from one on-screen tile, as the tile processor hands them on. */
    private fun layerWithTexas(clickable: Boolean = true): ChoroplethLayerImpl {
        // The handler works at state level and counts the "alerts" property.
        val handler = ChoroplethFeatureHandler(AdministrationLevel.LEVEL_1, "alerts")
        val unit = TileDownloadUnit(ProductIdentifier("alerts", emptyMap()), RequestTime.forTime(0L, null))
        // The features reach the handler only when setCurrentTiles is called below, not when they
        // are set on the tile.
        val tile = LayerTile<Collection<Feature>>(Tile(0, 0, 2), unit).apply {
            // Harris is a county whose "warnings" value is a string, and OK has no "warnings" at
            // all.
            setData(listOf(
                feature("tx", box(36.5, -93.5, 25.8, -106.6), "admin" to "state", "twc_adm_1" to "TX",
                    "alerts" to 2, "warnings" to 1),
                feature("ok", box(37.0, -94.4, 33.6, -103.0), "admin" to "state", "twc_adm_1" to "OK", "alerts" to 4),
                feature("harris", box(30.2, -94.9, 29.5, -95.9), "admin" to "county", "twc_adm_1" to "TX",
                    "twc_adm_2" to "48201", "alerts" to 7, "warnings" to "3")))
        }
        // Must run before build, so the layer starts with a handler that already holds the TX and
        // OK regions.
        ChoroplethTileProcessor(handler).setCurrentTiles(OnScreenLayerTiles(listOf(tile), emptyList()))
        return Builder(config, handler, clickable).build()
    }

    @Test
    fun countPropertyChangeRecountsTheRegions() {
        val layer = layerWithTexas()
        // TX counts 2, its "alerts" value.
        assertEquals(2, layer.featureHandler.regions.getValue("TX").count)

        // Switching the property recounts every region from "warnings": TX gets 1, and OK, which
        // lacks the property, ends up with no count.
        layer.setCountProperty("warnings")
        assertEquals(1, layer.featureHandler.regions.getValue("TX").count)
        assertFalse(layer.featureHandler.regions.getValue("OK").hasCount())
        layer.destroy()
    }

    @Test
    fun inspectGivesTheRegionsAtAPointWithTheirTotals() {
        // clickable = false still allows inspect.
        val layer = layerWithTexas(clickable = false)
        assertFalse(layer.isClickable)

        // Only numeric properties a region has appear in its totals, as doubles; "missing" is left
        // out.
        val states = layer.inspect(houston, listOf("alerts", "warnings", "missing"), AdministrationLevel.LEVEL_1)
        assertEquals(listOf("TX"), states.map { it.region.regionFeatureId })
        assertEquals(mapOf("alerts" to 2.0, "warnings" to 1.0), states[0].propertyTotals)
        // The returned bounds are the state feature's own box.
        assertEquals(box(36.5, -93.5, 25.8, -106.6), states[0].bounds)

        // a county the handler's state-level regions don't hold still gives its box, with no totals
        val counties = layer.inspect(houston, listOf("alerts"), AdministrationLevel.LEVEL_2)
        // Only the county's box contains the point at level 2, and it is identified by its
        // twc_adm_2 value.
        assertEquals(listOf("48201"), counties.map { it.region.regionFeatureId })
        assertEquals(box(30.2, -94.9, 29.5, -95.9), counties[0].bounds)
        assertTrue(counties[0].propertyTotals.isEmpty())

        // where Texas and Oklahoma's boxes overlap both are found, in id order
        assertEquals(listOf("OK", "TX"),
            layer.inspect(LatLng(34.0, -100.0), listOf("alerts"), AdministrationLevel.LEVEL_1).map { it.region.regionFeatureId })
        // A point inside no region's box yields an empty list.
        assertTrue(layer.inspect(LatLng(45.0, -120.0), listOf("alerts"), AdministrationLevel.LEVEL_1).isEmpty())
        layer.destroy()
    }

    @Test
    fun touchesOnRegionsBecomeChoroplethEventsUntilDestroyed() {
        val layer = layerWithTexas()
        // A second layer on the same bus, used to show that events aimed at another layer are
        // ignored.
        val other = layerWithTexas()
        val touches = layer.choroplethTouchStream.test()
        val longTouches = layer.choroplethLongTouchStream.test()
        // Only the event object itself is compared later; its box does not affect which region is
        // picked.
        val touch = MapTouchEvent(box(29.8, -95.3, 29.7, -95.4))

        // Of the touch events, only the TX and NM ones for this layer are emitted. The null
        // overlay and the event for the other layer are dropped.
        config.eventBus.post(MapTouchedResultEvent(layer, Region("TX"), touch))
        config.eventBus.post(MapTouchedResultEvent(layer, Region("NM"), touch))
        config.eventBus.post(MapTouchedResultEvent(layer, null, touch))
        config.eventBus.post(MapTouchedResultEvent(other, Region("TX"), touch))
        config.eventBus.post(MapLongTouchedResultEvent(layer, Region("OK"), touch))
        config.eventBus.post(MapLongTouchedResultEvent(layer, null, touch))

        // Values arrive in posting order, so TX comes first and NM second.
        touches.assertValueCount(2)
        val texas = touches.values()[0]
        assertEquals(2, texas.region.count)
        assertEquals(touch, texas.touchEvent)
        // a region the handler has no data for comes without a count
        assertEquals("NM", touches.values()[1].region.regionFeatureId)
        assertFalse(touches.values()[1].region.hasCount())
        // A long touch with a null overlay is dropped, leaving only OK.
        longTouches.assertValueCount(1)
        assertEquals("OK", longTouches.values()[0].overlay.id)

        // Destroying the layer completes both of its streams.
        layer.destroy()
        touches.assertComplete()
        longTouches.assertComplete()
        other.destroy()
    }
}
