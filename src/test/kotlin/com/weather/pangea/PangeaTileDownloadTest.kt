/*
 * Runs tile requests end to end against a loopback HTTP server that records every request it
 * receives. A product info supplies the URL template and the request times. Download parameters
 * pass through a chain: the bounds downloader, then the coverage downloader, then the default
 * downloader, then an inner retriever that performs the HTTP call. Results are collected from a
 * ReplaySubject after download returns. The tests then check each tile's status, the query of each
 * request that reached the server, and how a failing server or failing coverage lookup turns into
 * FAILED results.
 */
package com.weather.pangea

import com.sun.net.httpserver.HttpServer
import com.weather.pangea.dal.BoundsTileDownloader
import com.weather.pangea.dal.CoverageTileDownloader
import com.weather.pangea.dal.DefaultTileDownloader
import com.weather.pangea.dal.TileCoverageRetriever
import com.weather.pangea.dal.TileDownloadParameters
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.dal.TileResult
import com.weather.pangea.dal.TileRetriever
import com.weather.pangea.dal.ssds.tiler.Dimensions
import com.weather.pangea.dal.ssds.tiler.TilerProductInfo
import com.weather.pangea.dal.ssds.tiler.TilerTemplatedUrlBuilder
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.geom.TileCoverage
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.model.product.ProductMetaDataBuilder
import io.reactivex.subjects.ReplaySubject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Tile requests: URLs built from the product's template and the times the product info computes,
 * fetched from a tiny local server through the bounds, coverage and default tile downloaders.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaTileDownloadTest {

    /**
     * Recreated for every test in startServer and stopped in stopServer, so no requests or port
     * carry over between tests.
     */
    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * it.
     */
    private val requested = Collections.synchronizedList(ArrayList<String>())
    /**
     * Status code the handler sends back; a test may change it before downloading, as
     * failedFetchMarksEveryRequestedTileFailed does with 500.
     */
    private var status = 200
    private val client = OkHttpClient()

    /**
     * Corners at 50/-65 and 24/-125; used both as the product's coverage bounds and as the bounds
     * in every download parameter.
     */
    private val usBounds = LatLngBounds(LatLng(50.0, -65.0), LatLng(24.0, -125.0))
    private val radar = ProductIdentifier("radar", emptyMap())

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which productInfo reads back through
        // server.address.port; a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every request to /tiles is recorded with its path and query, then answered with the body
        // "tile" and the current status.
        server.createContext("/tiles") { exchange ->
            requested += exchange.requestURI.toString()
            val body = "tile".toByteArray()
            // The body length is sent up front, so the response has a fixed length rather than
            // being chunked.
            exchange.sendResponseHeaders(status, body.size.toLong())
            // Closing the response body completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * The dimension lists the times out of order (3000, 1000, 2000); the first test expects
     * t=1000, so the earliest time is what getRequestTimes gives first.
     */
    private fun productInfo() = TilerProductInfo(
        listOf(Dimensions(emptyMap(), listOf(3_000L, 1_000L, 2_000L), null)),
        ProductMetaDataBuilder()
            .setDataUrl("http://localhost:${server.address.port}/tiles?products=radar&t={t}&lod={lod}&x={x}&y={y}")
            .setMinimumLevelOfDetail(1).setMaximumLevelOfDetail(7)
            .setCoverageBounds(usBounds)
            .build()
    )

    /** Fetches each tile's URL, built by the tiler URL builder from the product template. */
    private inner class HttpTileRetriever : TileRetriever<String> {
        // Builds one URL per parameter and fetches them one after another on the calling thread. A
        // non-2xx reply throws, which ends the whole call, so no tile in the batch gets a result
        // from here.
        override fun fetch(downloadParameters: List<TileDownloadParameters>): Collection<TileResult<String>> =
            downloadParameters.map { p ->
                val url = TilerTemplatedUrlBuilder(p.productInfo.metaData.dataUrl, "key", 1)
                    .setRequestTime(p.productDownloadUnit.tileRequestTime)
                    .setTile(p.tile)
                    .build()
                // use closes the response whether the body is read or the status check throws.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    TileResult(p, TileResult.Status.COMPLETE, response.body!!.string())
                }
            }

        // Prefetching does nothing here, so only fetch reaches the server.
        override fun prefetch(downloadParameters: List<TileDownloadParameters>) = Unit
    }

    /**
     * Tiles outside the bounds and tiles the coverage lacks come back as NO_DATA; only the
     * remaining tiles reach HttpTileRetriever.
     */
    private fun downloader(coverage: TileCoverage) = BoundsTileDownloader<String>(
        CoverageTileDownloader(TileCoverageRetriever { coverage }, DefaultTileDownloader(HttpTileRetriever()))
    )

    /**
     * Wraps each tile in parameters for the product's first request time and collects whatever the
     * downloader emits.
     */
    private fun download(coverage: TileCoverage, tiles: List<Tile>): List<TileResult<String>> {
        val info = productInfo()
        // With the times 3000, 1000 and 2000 this yields the 1000 time, as the t=1000 query check
        // confirms.
        val time = info.getRequestTimes(radar).first()
        val params = tiles.map { TileDownloadParameters(it, info, TileDownloadUnit(radar, time), usBounds) }
        // Results are read right after download returns, so this relies on them having been
        // emitted by then; the replay keeps them all.
        val subject = ReplaySubject.create<TileResult<String>>()
        downloader(coverage).download(params, subject)
        // subject.values is an array of Any, hence the cast back to TileResult<String>.
        @Suppress("UNCHECKED_CAST")
        return subject.values.map { it as TileResult<String> }
    }

    @Test
    fun fetchesCoveredTilesInsideBoundsWithTemplatedTimeAndTile() {
        // Halving x and y takes this zoom-4 tile to (1, 3) at level 3, the coverage's only tile;
        // Tile(4, 6, 4) halves to (2, 3), which is not covered.
        val covered = Tile(3, 6, 4) // over the central US
        val uncovered = Tile(4, 6, 4) // inside the bounds but not in the coverage
        val outside = Tile(0, 0, 4) // far from the US
        // The coverage is a single tile at level 3, while the requested tiles are at level 4.
        val results = download(TileCoverage(3, setOf(Tile(1, 3, 3))), listOf(covered, uncovered, outside))

        // Keyed by tile, because the three results are not checked in any particular order.
        val byTile = results.associate { it.tileDownloaded.tile to it.status }
        assertEquals(TileResult.Status.COMPLETE, byTile[covered])
        assertEquals(TileResult.Status.NO_DATA, byTile[uncovered])
        assertEquals(TileResult.Status.NO_DATA, byTile[outside])
        // The covered tile's data is exactly the body the server sent.
        assertEquals("tile", results.single { it.status == TileResult.Status.COMPLETE }.tileData)

        // one request only, for the earliest product time and the covered tile
        val query = requested.single().substringAfter('?').split('&').toSet()
        // Parameter order is not checked. apiKey=key appears although the template has no {apiKey}
        // placeholder, so the URL builder adds it.
        assertTrue(query.containsAll(setOf("products=radar", "t=1000", "lod=4", "x=3", "y=6", "apiKey=key")))
    }

    @Test
    fun failedFetchMarksEveryRequestedTileFailed() {
        // Makes HttpTileRetriever throw on its first response.
        status = 500
        val tiles = listOf(Tile(3, 6, 4), Tile(3, 5, 4))
        // The coverage holds both tiles at their own level, so both pass to the retriever and
        // share the failing fetch.
        val results = download(TileCoverage(4, tiles.toSet()), tiles)
        // One result per requested tile, even though fetch threw before returning any results.
        assertEquals(2, results.size)
        assertTrue(results.all { it.status == TileResult.Status.FAILED })
    }

    @Test
    fun coverageFailureFailsTheWholeRequestWithoutFetching() {
        // Built by hand to skip the bounds downloader and plug in a coverage retriever that always
        // throws.
        val info = productInfo()
        val unit = TileDownloadUnit(radar, info.getRequestTimes(radar).first())
        val params = listOf(TileDownloadParameters(Tile(3, 6, 4), info, unit, usBounds))
        val subject = ReplaySubject.create<TileResult<String>>()
        CoverageTileDownloader(TileCoverageRetriever { throw IOException("no coverage") },
            DefaultTileDownloader(HttpTileRetriever())).download(params, subject)
        // The coverage failure alone yields one FAILED result for the single parameter.
        assertEquals(TileResult.Status.FAILED, (subject.values.single() as TileResult<*>).status)
        // No request reached the server, so the tile fetch never ran.
        assertTrue(requested.isEmpty())
    }
}
