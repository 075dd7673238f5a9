/*
 * Turns tile feature data into choropleth regions and checks the time-dedupe and clustering steps
 * of the feature overlay. In the first test, the tile processor receives the on-screen tiles and
 * passes their features to the handler, which groups them by state code into regions.
 * RegionDetailsFunction then reads those regions back. The other tests call the converter, the
 * time filter and the clusterer directly on hand-built features.
 */
package com.weather.pangea

import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.geom.cluster.Cluster
import com.weather.pangea.geom.cluster.ClusterAlgorithm
import com.weather.pangea.layer.choropleth.AdministrationLevel
import com.weather.pangea.layer.choropleth.ChoroplethConverter
import com.weather.pangea.layer.choropleth.ChoroplethFeatureHandler
import com.weather.pangea.layer.choropleth.ChoroplethRegionBounds
import com.weather.pangea.layer.choropleth.ChoroplethTileProcessor
import com.weather.pangea.layer.choropleth.RegionDetailsFunction
import com.weather.pangea.layer.data.managed.LayerTile
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles
import com.weather.pangea.layer.overlay.FeatureClusterer
import com.weather.pangea.layer.overlay.LatestValidTimeFilter
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.product.ProductIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Feature data from tiles turned into choropleth regions, and the time dedupe and clustering steps
 * of the feature overlay pipeline.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaFeaturePipelineTest {

    /**
     * Every feature shares these bounds, which are also used to build the region queried for
     * details.
     */
    private val box = LatLngBounds(LatLng(30.0, -90.0), LatLng(29.0, -91.0))
    /**
     * One download unit is shared by all tiles, so the tiles differ only by column.
     */
    private val unit = TileDownloadUnit(ProductIdentifier("alerts", emptyMap()), RequestTime.forTime(0L, null))

    private fun feature(id: String?, validTime: Long?, vararg props: Pair<String, Any>) =
        Feature(id, validTime, -1, -1, box, mapOf(*props))

    /**
     * Tiles sit at row 0 and zoom 2. Null data stands for a tile that has not loaded yet.
     */
    private fun tile(x: Int, data: Collection<Feature>?) =
        LayerTile<Collection<Feature>>(Tile(x, 0, 2), unit).apply { setData(data) }

    @Test
    fun tileFeaturesBecomeCountedStateRegions() {
        val handler = ChoroplethFeatureHandler(AdministrationLevel.LEVEL_1, "alerts")
        val processor = ChoroplethTileProcessor(handler)
        processor.setCurrentTiles(OnScreenLayerTiles(listOf(
            tile(0, listOf(
                feature("tx", null, "admin" to "state", "twc_adm_1" to "TX", "alerts" to 2),
                feature("tx-harris", null, "admin" to "county", "twc_adm_1" to "TX", "alerts" to 9))),
            tile(1, listOf(feature("tx2", null, "admin" to "state", "twc_adm_1" to "TX", "alerts" to "3.5"),
                feature("ok", null, "admin" to "state", "twc_adm_1" to "OK", "alerts" to "n/a"))),
            tile(2, null), // not loaded yet
        ), emptyList()))

        // Only the features marked "state" add to the count. The county feature's 9 is left out of
        // it and is kept as the region's only subfeature. The string "3.5" is read as a number.
        val texas = handler.regions.getValue("TX")
        assertEquals(6, texas.count) // 2 + 3.5 rounded
        assertTrue(texas.hasCount())
        assertEquals(listOf("tx-harris"), texas.subfeatures.map { it.id })
        // "n/a" is not a number, so the region has no count, which is different from a count of
        // zero.
        val oklahoma = handler.regions.getValue("OK")
        assertEquals(0, oklahoma.count)
        assertFalse(oklahoma.hasCount())

        // switching the count property recounts the same features
        handler.countProperty = "missing"
        // The regions are rebuilt from the features the handler already holds, with no new tiles.
        handler.updateRegions()
        assertFalse(handler.regions.getValue("TX").hasCount())

        // The totals are not rounded: 2 + 3.5 gives 5.5. "missing" has no entry because no feature
        // carries it.
        val details = RegionDetailsFunction(handler, listOf("alerts", "missing"))
            .apply(ChoroplethRegionBounds("TX", box))!!
        assertEquals(mapOf("alerts" to 5.5), details.propertyTotals)
        // An unknown code still gets details back, with empty totals.
        val unknown = RegionDetailsFunction(handler, listOf("alerts")).apply(ChoroplethRegionBounds("ZZ", box))!!
        assertTrue(unknown.propertyTotals.isEmpty())
    }

    @Test
    fun regionCodesListingSeveralKeysJoinEachGroup() {
        // A comma-separated level-2 code puts the feature into the region for each of its keys.
        val shared = feature("c", null, "admin" to "county", "twc_adm_2" to "A,B", "n" to 1)
        val regions = ChoroplethConverter.convertToRegions(listOf(shared), AdministrationLevel.LEVEL_2, "n")
        assertEquals(setOf("A", "B"), regions.map { it.regionFeatureId }.toSet())
        // A property that no feature has sums to null, not 0.
        assertNull(ChoroplethConverter.sumPropertyValues("n", listOf(feature("x", null))))
    }

    @Test
    fun dedupeKeepsTheValidTimeClosestToTheRequestLaterOnTies() {
        // With request time 100, the storm times 90 and 110 are both 10 away, so the later one,
        // 110, wins. 130 is 30 away. The feature with no id passes through.
        val features = listOf(feature("storm", 90), feature("storm", 110), feature("storm", 130), feature(null, 5))
        val kept = LatestValidTimeFilter().dedupe(features, 100)
        assertEquals(listOf(110L, 5L), kept.map { it.validTime })
    }

    @Test
    fun clustererReportsOnlyMultiPointClusters() {
        val near1 = PointFeature("a", null, -1, -1, LatLng(10.0, 10.0), emptyMap())
        val near2 = PointFeature("b", null, -1, -1, LatLng(10.1, 10.1), emptyMap())
        val far = PointFeature("c", null, -1, -1, LatLng(50.0, 50.0), emptyMap())
        // An area feature, not a point, so the clusterer cannot place it.
        val area = feature("area", null)
        // groups points by whole degrees of latitude
        val byDegree = ClusterAlgorithm { points, _ ->
            points.groupBy { it.location.latitude.toInt() }.values.map { Cluster(it.first().location, it) }
        }
        // near1 and near2 both truncate to latitude 10 and form a cluster of two. far forms a
        // cluster of one, which is reported as unclustered, like the area. The zoom 5 is ignored
        // by this algorithm.
        val result = FeatureClusterer(byDegree).clusterFeatures(5, listOf(near1, near2, far, area))
        assertEquals(listOf(2), result.clusters.map { it.size() })
        assertEquals(listOf("c", "area"), result.unclustered.map { it.id })

        // With no algorithm, every feature comes back unclustered.
        val none = FeatureClusterer(null).clusterFeatures(5, listOf(near1, area))
        assertTrue(none.clusters.isEmpty())
        assertEquals(2, none.unclustered.size)
    }
}
