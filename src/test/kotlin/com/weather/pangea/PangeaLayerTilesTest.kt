/*
 * Exercises ManagedLayerTiles over a shared LayerTilePool. Tiles are created per download unit for
 * the view at a fixed zoom, then filtered by state, and released from the pool once their time is
 * no longer retained.
 */
package com.weather.pangea

import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.layer.data.managed.BoundsLayerTileSupport
import com.weather.pangea.layer.data.managed.LayerTilePool
import com.weather.pangea.layer.data.managed.ManagedLayerTiles
import com.weather.pangea.model.product.ProductIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The layer's tile cache: tiles per product time for the view, loaded or missing, and released
 * when their times leave the timeline.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaLayerTilesTest {

    private val radar = ProductIdentifier("radar", emptyMap())
    /**
     * Two times of one product, with no run time. Each gets its own set of tiles.
     */
    private val t1 = TileDownloadUnit(radar, RequestTime.forTime(1_000L, null))
    private val t2 = TileDownloadUnit(radar, RequestTime.forTime(2_000L, null))

    // central US at zoom 4: columns 3..4, rows 5..6
    private val view = LatLngBounds(LatLng(45.0, -70.0), LatLng(30.0, -110.0))

    @Test
    fun tilesPerTimeAreCachedShownWhenLoadedAndReleasedWithTheirTime() {
        val pool = LayerTilePool<String>()
        // The tiles come from the view bounds at zoom 4.
        val tiles = ManagedLayerTiles(pool, BoundsLayerTileSupport<String>(view, 4))

        val first = tiles.getTiles(listOf(t1))
        assertEquals(setOf(Tile(3, 5, 4), Tile(4, 5, 4), Tile(3, 6, 4), Tile(4, 6, 4)), first.map { it.tile }.toSet())
        // asked again, the same tile objects come back
        first.zip(tiles.getTiles(listOf(t1))).forEach { (a, b) -> assertSame(a, b) }

        // One tile gets data, one is marked failed, and two stay untouched. Only the tile with
        // data can be shown. The failed tile does not count as missing until clearErrors runs,
        // which takes the count from 2 to 3.
        first.first().setData("radar image")
        first.last().markFailed()
        assertEquals(listOf("radar image"), tiles.getTilesThatCanBeShown(listOf(t1)).map { it.data })
        assertEquals(2, tiles.getMissingTiles(listOf(t1)).size)
        tiles.clearErrors()
        assertEquals(3, tiles.getMissingTiles(listOf(t1)).size)

        // Asking for t2 adds four more tiles to the shared pool, giving 8.
        tiles.getTiles(listOf(t2))
        assertEquals(8, pool.size())
        // The pool size is checked only after cleanupTiles, which drops the four tiles of t1.
        tiles.retainTimes(listOf(t2.tileRequestTime))
        tiles.cleanupTiles()
        assertEquals(4, pool.size())
        assertTrue(tiles.allTiles.all { it.downloadUnit == t2 })
    }
}
