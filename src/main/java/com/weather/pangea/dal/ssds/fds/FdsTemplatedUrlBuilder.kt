/*
 * Fills a product URL template to produce one request URL: setters store an id, a request time, a
 * tile and extra query parameters, and build() replaces the API key, feature id, time, tile x, y
 * and level placeholders, then appends a fixed tile size and the stored parameters. Requests
 * combining several products are rejected. Text that does not parse as an HTTP URL comes back with
 * its placeholders filled but no query parameters.
 */
package com.weather.pangea.dal.ssds.fds

import com.google.android.gms.internal.ads.po0
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TemplatedUrlBuilder
import com.weather.pangea.geom.Tile
import com.weather.pangea.internal.Preconditions
import com.weather.pangea.model.product.ProductInfo
import com.weather.pangea.model.product.ProductMetaData
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class FdsTemplatedUrlBuilder(
    productUrl: String,
    apiKey: String,
    private val lodOffset: Int,
    productInfo: ProductInfo
) : TemplatedUrlBuilder {

    private val productUrl: String = Preconditions.checkNotNull(productUrl, "productUrl cannot be null")
    private val apiKey: String = Preconditions.checkNotNull(apiKey, "apiKey cannot be null")
    private val metaData: ProductMetaData = Preconditions.checkNotNull(productInfo, "productInfo cannot be null").metaData
    /**
     * Extra query parameters; a repeated key keeps only its last value.
     */
    private val parameters: MutableMap<String, String> = HashMap()
    private var requestTime: RequestTime? = null
    private var tile: Tile? = null
    /**
     * Default id, so {featureKey} is still replaced when setId is never called.
     */
    private var featureId: String = ZERO_ID

    override fun setParameter(key: String, value: String): TemplatedUrlBuilder {
        parameters[key] = value
        return this
    }

    override fun setId(id: String): TemplatedUrlBuilder {
        // Only empty ids are rejected; each call replaces the previous id.
        Preconditions.checkArgument(id.isNotEmpty(), "id cannot be empty")
        featureId = id
        return this
    }

    override fun setRequestTime(time: RequestTime?): TemplatedUrlBuilder {
        requestTime = time
        return this
    }

    override fun setTile(tile: Tile?): TemplatedUrlBuilder {
        this.tile = tile
        return this
    }

    override fun addTemplatedDataUrl(info: ProductInfo): TemplatedUrlBuilder =
        throw UnsupportedOperationException("FDS does not support aggregate calls")

    override fun build(): String {
        // Field a holds the template text, rewritten in place by each step below.
        val template = po0(productUrl, 1)

        template.a(metaData, featureId, requestTime, tile)
        template.a = template.a.replace(FEATURE_ID_TEMPLATE, featureId)
        template.a = template.a.replace(API_KEY_TEMPLATE, apiKey)
        template.b(REQUEST_TIME_TEMPLATE, requestTime)
        template.b(VALID_TIME_TEMPLATE, requestTime)
        // With no tile set, this block leaves {x}, {y} and {lod} untouched.
        tile?.let {
            template.a = template.a.replace(X_TEMPLATE, it.x.toString())
            template.a = template.a.replace(Y_TEMPLATE, it.y.toString())
            // Level is zoom plus lodOffset, e.g. zoom 5 with offset -1 gives {lod}=4.
            template.a = template.a.replace(LOD_TEMPLATE, (it.zoom + lodOffset).toString())
        }

        val url = template.a
        var baseUrl = url.toHttpUrlOrNull()
        if (baseUrl == null) {
            return url
        }

        val urlBuilder = baseUrl.newBuilder()
        // tile-size=512 is added first, then the stored parameters in HashMap iteration order.
        urlBuilder.addQueryParameter(TILE_SIZE_PARAMETER, TILE_SIZE.toString())
        for ((key, value) in parameters) {
            urlBuilder.addQueryParameter(key, value)
        }

        return urlBuilder.build().toString()
    }

    companion object {
        private const val API_KEY_TEMPLATE = "{apiKey}"
        private const val FEATURE_ID_TEMPLATE = "{featureKey}"
        private const val REQUEST_TIME_TEMPLATE = "{time}"
        private const val VALID_TIME_TEMPLATE = "{validTime}"
        private const val X_TEMPLATE = "{x}"
        private const val Y_TEMPLATE = "{y}"
        private const val LOD_TEMPLATE = "{lod}"
        private const val ZERO_ID = "0"
        private const val TILE_SIZE_PARAMETER = "tile-size"
        private const val TILE_SIZE = 512
    }
}
