/*
 * Checks how FdsTemplatedUrlBuilder fills a feature URL template. It covers placeholders for
 * feature key, API key, request and valid time, level of detail and tile, plus extra query
 * parameters. It also covers what happens when the id, time or tile is never set, when the
 * template is not an HTTP URL, and which calls throw.
 */
package com.weather.pangea.dal.ssds.fds

import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.ssds.tiler.Dimensions
import com.weather.pangea.dal.ssds.tiler.TilerProductInfo
import com.weather.pangea.geom.Tile
import com.weather.pangea.model.product.ProductMetaDataBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** FDS feature requests: the URL template filled with the feature, key, time and tile. */
@RunWith(RobolectricTestRunner::class)
class FdsTemplatedUrlBuilderTest {

    /**
     * The template has no tile-size or units parameter, so those must be added by the builder.
     */
    private val template =
        "http://localhost/v1/{featureKey}/{time}/{validTime}/{lod}/{x}/{y}?apiKey={apiKey}"

    /**
     * A minimal product with one time; the builder takes it as its fourth argument.
     */
    private fun product() = TilerProductInfo(
        listOf(Dimensions(emptyMap(), listOf(1_000L), null)),
        ProductMetaDataBuilder().setDataUrl(template).build())

    @Test
    fun theFeatureRequestIsBuiltFromTheTemplate() {
        // One time for forTime fills both {time} and {validTime}, as the path shows.
        val url = FdsTemplatedUrlBuilder(template, "key1", -1, product())
            .setId("storms")
            .setRequestTime(RequestTime.forTime(1_700_000_000_000L, null))
            .setTile(Tile(8, 13, 5))
            .setParameter("units", "e")
            .build()
            .toHttpUrl()

        // Zoom 5 with an offset of -1 asks for level of detail 4
        assertEquals(listOf("v1", "storms", "1700000000000", "1700000000000", "4", "8", "13"), url.pathSegments)
        assertEquals("key1", url.queryParameter("apiKey"))
        // tile-size=512 is added by the builder without appearing in the template.
        assertEquals("512", url.queryParameter("tile-size"))
        assertEquals("e", url.queryParameter("units"))
    }

    @Test
    fun withoutIdTimeOrTileTheirPlaceholdersFallBack() {
        // An offset of 0 with nothing set yields a URL with the placeholders still in the path.
        val url = FdsTemplatedUrlBuilder(template, "key1", 0, product()).build().toHttpUrl()
        // The feature id defaults to "0"; the time and tile placeholders stay as they are
        assertEquals(listOf("v1", "0", "{time}", "{validTime}", "{lod}", "{x}", "{y}"), url.pathSegments)
    }

    @Test
    fun textThatIsNotAnHttpUrlComesBackWithoutParameters() {
        // For a template that is not an HTTP URL, {featureKey} and {apiKey} are still substituted,
        // but the units parameter is dropped.
        val url = FdsTemplatedUrlBuilder("fds:{featureKey}:{apiKey}", "key1", 0, product())
            .setId("storms").setParameter("units", "e").build()
        assertEquals("fds:storms:key1", url)
    }

    @Test
    fun emptyIdsAndAggregateCallsAreRejected() {
        val builder = FdsTemplatedUrlBuilder(template, "key1", 0, product())
        // An empty id is refused as soon as it is set.
        assertThrows(IllegalArgumentException::class.java) { builder.setId("") }
        // Adding another templated URL is not supported by this builder.
        assertThrows(UnsupportedOperationException::class.java) { builder.addTemplatedDataUrl(product()) }
    }
}
