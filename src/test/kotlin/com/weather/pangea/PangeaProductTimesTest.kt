/*
 * Covers TilerProductInfo, which lists the request times each dimension set offers, optionally
 * anchored to a model run time. ProductTimesManager cuts those times into a timeline window for
 * the product its provider returns. It also covers the smoothing zoom limit and the templated tile
 * URL builder.
 */
package com.weather.pangea

import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.ssds.tiler.Dimensions
import com.weather.pangea.dal.ssds.tiler.TilerProductInfo
import com.weather.pangea.dal.ssds.tiler.TilerTemplatedUrlBuilder
import com.weather.pangea.geom.Tile
import com.weather.pangea.layer.internal.ProductProvider
import com.weather.pangea.layer.internal.ProductTimesManager
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.model.product.ProductMetaDataBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Product times: the times a product offers for its dimensions and model runs, and the timeline
 * window a layer steps through.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaProductTimesTest {

    private val surface = mapOf("level" to "surface")
    /**
     * The data URL has placeholders for the time, run time, level of detail and tile column and
     * row.
     */
    private val metaData = ProductMetaDataBuilder()
        .setDataUrl("http://localhost/tiles?products=temp&t={t}&rt={rt}&lod={lod}&x={x}&y={y}")
        .setMaximumLevelOfDetail(9)
        .build()

    private fun info(vararg dimensions: Dimensions) = TilerProductInfo(dimensions.toList(), metaData)

    @Test
    fun timelineStepsThroughTheNewestRunTimesInTheWindow() {
        // Surface has two runs, 50 and 350, and 850mb has one run, 800.
        val info = info(
            Dimensions(surface, listOf(100L, 200L, 300L), 50L),
            Dimensions(surface, listOf(400L, 500L, 600L, 700L), 350L),
            Dimensions(mapOf("level" to "850mb"), listOf(900L), 800L),
        )
        var product = ProductIdentifier("temp", surface)
        // The lambda reads product on each call, so reassigning it changes what the manager lists.
        val manager = ProductTimesManager(ProductProvider { product })

        // The newest surface run, 350, offers 400 to 700. Only 500 and 600 lie in the window
        // 450..650, and each step carries that run and the window ends.
        val steps = manager.getProductTimes(info, 450L, 650L)
        assertEquals(listOf(500L, 600L), steps.map { it.requestTime.time })
        assertTrue(steps.all { it.requestTime.runTime == 350L && it.startTime == 450L && it.endTime == 650L })

        // the product is read when the times are listed
        product = ProductIdentifier("temp", mapOf("level" to "850mb"))
        // For 850mb, the window 0..1000 yields time 900 anchored to run 800.
        assertEquals(listOf(RequestTime.forTime(900L, 800L)),
            manager.getProductTimes(info, 0L, 1_000L).map { it.requestTime })
    }

    @Test
    fun unanchoredTimesAreMergedSortedAndDeduplicated() {
        // Without run times, both surface lists merge: 300, 100, 200 and 100 become 100, 200, 300.
        // A product with empty dimensions matches neither list and gets nothing.
        val info = info(Dimensions(surface, listOf(300L, 100L), null), Dimensions(surface, listOf(200L, 100L), null))
        assertEquals(listOf(100L, 200L, 300L), info.getRequestTimes(ProductIdentifier("temp", surface)).map { it.time })
        assertTrue(info.getRequestTimes(ProductIdentifier("temp", emptyMap())).isEmpty())
    }

    @Test
    fun smoothingRaisesMaximumZoomBySixUpToThirteen() {
        // 9 plus 6 would be 15, so the result is capped at 13.
        assertEquals(13, info().addSmoothingSupport().metaData.maximumLevelOfDetail)
        assertEquals(9, info().metaData.maximumLevelOfDetail)
    }

    @Test
    fun urlCarriesRunTimeOnlyWhenTheTimeHasOne() {
        val builder = TilerTemplatedUrlBuilder(metaData.dataUrl, "key", 1)
        // lod comes from the tile's zoom, 3.
        val url = builder.setRequestTime(RequestTime.forTime(500L, 350L)).setTile(Tile(1, 2, 3)).build()
        assertTrue(url, url.contains("t=500") && url.contains("rt=350") && url.contains("lod=3"))

        val unanchored = TilerTemplatedUrlBuilder(metaData.dataUrl, "key", 1)
            .setRequestTime(RequestTime.forTime(500L, null)).setTile(Tile(1, 2, 3)).build()
        assertTrue(unanchored, unanchored.contains("t=500") && !unanchored.contains("rt=350"))
        // A template that cannot be parsed builds an empty string.
        assertEquals("", TilerTemplatedUrlBuilder("not a url", "key", 1).build())
    }
}
