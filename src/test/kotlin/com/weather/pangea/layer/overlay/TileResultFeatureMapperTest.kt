/*
 * Checks that TileResultFeatureMapper, backed by a PooledFeatureLayer, swaps each feature in a
 * COMPLETE tile result for an equal feature the pool already holds. Otherwise it keeps the feature
 * and adds it to the pool. Each mapped result keeps its tile and status, and results that are not
 * COMPLETE pass through as the same object.
 */
package com.weather.pangea.layer.overlay

import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TileDownloadParameters
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.dal.TileResult
import com.weather.pangea.dal.ssds.tiler.Dimensions
import com.weather.pangea.dal.ssds.tiler.TilerProductInfo
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.model.product.ProductMetaDataBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Downloaded feature tiles: equal features from different tiles become one pooled instance. */
@RunWith(RobolectricTestRunner::class)
class TileResultFeatureMapperTest {

    /**
     * The same bounds, product info and download unit are shared by every tile, so results differ
     * only by tile x.
     */
    private val bounds = LatLngBounds(LatLng(50.0, -65.0), LatLng(24.0, -125.0))
    private val info = TilerProductInfo(
        listOf(Dimensions(emptyMap(), listOf(1_000L), null)),
        ProductMetaDataBuilder().setDataUrl("http://localhost/tiles").build())
    private val unit = TileDownloadUnit(ProductIdentifier("storms", emptyMap()), RequestTime.forTime(1_000L, null))

    /**
     * Tiles (x, 6) at level 4.
     */
    private fun params(x: Int) = TileDownloadParameters(Tile(x, 6, 4), info, unit, bounds)

    /**
     * Two calls with the same id build distinct but equal features; nothing else differs.
     */
    private fun storm(id: String) =
        PointFeature(id, 1_000L, 0L, 0L, LatLng(29.76, -95.37), mapOf("name" to id))

    /**
     * apply returns Any, hence the casts to read the tile data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun features(result: Any?) = (result as TileResult<*>).tileData as List<Feature>

    @Test
    fun equalFeaturesOfTwoTilesArePooledIntoOneInstance() {
        // Each test uses a fresh pool, so nothing carries over between tests.
        val mapper = TileResultFeatureMapper(PooledFeatureLayer())
        val first = storm("alpha")
        val second = storm("alpha")
        // Confirms the features start as separate objects, so the assertSame below can only pass
        // through pooling.
        assertNotSame(first, second)

        // The first tile is mapped first, which puts its alpha instance in the pool before the
        // second tile is mapped.
        val left = mapper.apply(TileResult(params(3), TileResult.Status.COMPLETE, listOf(first, storm("beta"))))
        val right = mapper.apply(TileResult(params(4), TileResult.Status.COMPLETE, listOf(second)))

        // The second tile's feature is replaced by the instance the first tile brought
        assertSame(first, features(right)[0])
        // The first tile's features keep their order.
        assertEquals(listOf("alpha", "beta"), features(left).map { it.id })
        // The new result keeps the tile and status it came with
        assertEquals(Tile(4, 6, 4), (right as TileResult<*>).tileDownloaded.tile)
        assertEquals(TileResult.Status.COMPLETE, right.status)
    }

    @Test
    fun resultsThatAreNotCompleteAreReturnedUnchanged() {
        val mapper = TileResultFeatureMapper(PooledFeatureLayer())
        // A FAILED result with null data.
        val failed = TileResult<Collection<Feature>>(params(3), TileResult.Status.FAILED, null)
        // It is returned as the very same object, not rebuilt.
        assertSame(failed, mapper.apply(failed))
    }
}
