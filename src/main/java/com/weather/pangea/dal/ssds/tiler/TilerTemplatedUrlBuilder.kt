/*
 * Builds a sharded request URL from one or more templates whose query values hold placeholders
 * such as {t} or {x}. Each parsed template adds a table row, and query names are grouped by their
 * placeholder value, so setting a dimension writes its value to every name in that group in the
 * newest row. build() writes each table column as one query parameter of comma-joined row values
 * over the base URL, which already carries the API key, then passes it to the sharder; an
 * unparsable base URL makes build() return an empty string.
 */
package com.weather.pangea.dal.ssds.tiler

import android.text.TextUtils
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TemplatedUrlBuilder
import com.weather.pangea.dal.ssds.UrlSharder
import com.weather.pangea.geom.Tile
import com.weather.pangea.internal.LogUtil
import com.weather.pangea.internal.Preconditions
import com.weather.pangea.model.product.ProductInfo
import com.weather.pangea.util.Table
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class TilerTemplatedUrlBuilder(
    url: String,
    apiKey: String,
    shardCount: Int
) : TemplatedUrlBuilder {

    private val dimensionGroups: MutableMap<String?, HashSet<String?>> = HashMap()
    private val table: Table<String, String> = Table<String, String>("-1")
    private val sharder: UrlSharder = UrlSharder(shardCount)
    private val valid: Boolean
    private val urlBuilder: HttpUrl.Builder

    init {
        Preconditions.checkNotNull(url, "url cannot be null")
        Preconditions.checkNotNull(apiKey, "apiKey cannot be null")
        parseTemplate(url)
        val httpUrl = url.toHttpUrlOrNull()
        valid = httpUrl != null
        // An unparsable base URL still gets an empty builder, but build() returns before using it.
        urlBuilder = httpUrl?.newBuilder() ?: HttpUrl.Builder()
        urlBuilder.setQueryParameter("apiKey", apiKey)
        if (!valid) {
            LogUtil.w(TAG, "Unable to process URL template %s", url)
        }
    }

    fun setDimension(dimensionName: String, newValue: String) {
        Preconditions.checkNotNull(dimensionName, "dimensionName cannot be null")
        Preconditions.checkNotNull(newValue, "newValue cannot be null")
        val placeholder = "{$dimensionName}"
        // Placeholders no template used are ignored; only the last row is written, so values set
        // before addTemplatedDataUrl stay with the earlier template.
        dimensionGroups[placeholder]?.forEach { columnName ->
            table.putValue(columnName, table.numberOfRows - 1, newValue)
        }
    }

    override fun setParameter(key: String, value: String): TemplatedUrlBuilder {
        table.putValue(key, table.numberOfRows - 1, value)
        return this
    }

    override fun setId(id: String): TemplatedUrlBuilder {
        LogUtil.w(TAG, "setId() is not supported for Tiler")
        return this
    }

    override fun setRequestTime(time: RequestTime): TemplatedUrlBuilder {
        setDimension("t", time.time.toString())
        time.runTime?.let { setDimension("rt", it.toString()) }
        return this
    }

    override fun setTile(tile: Tile): TemplatedUrlBuilder {
        Preconditions.checkNotNull(tile)
        setDimension("lod", tile.zoom.toString())
        setDimension("x", tile.x.toString())
        setDimension("y", tile.y.toString())
        return this
    }

    override fun addExtraDimension(name: String, value: String): TemplatedUrlBuilder {
        setDimension(name, value)
        return this
    }

    override fun addTemplatedDataUrl(info: ProductInfo): TemplatedUrlBuilder {
        parseTemplate(info.metaData.dataUrl)
        return this
    }

    fun parseTemplate(template: String) {
        // Unparsable templates add no row, so later values keep going to the previous row.
        val httpUrl = template.toHttpUrlOrNull() ?: return
        val dimensions: Set<String> = httpUrl.queryParameterNames

        table.addRow()
        // Group the query parameter names by their templated value
        for (column in dimensions) {
            val value: String? = httpUrl.queryParameter(column)

            // Groups are never cleared, so they persist across templates, e.g. t={t}&time={t} puts
            // both names under {t}.
            dimensionGroups[value]?.add(column) ?: dimensionGroups.put(value, HashSet<String?>().apply { add(column) })
            if (column == "products" && value != null) {
                table.putValue("products", table.numberOfRows - 1, value)
            }
        }
    }

    override fun build(): String {
        if (!valid) {
            return ""
        }
        // E.g. products read from two templates as radar and sat become products=radar,sat,
        // overriding the base URL's own value.
        for ((key, value) in table.columns) {
            urlBuilder.setQueryParameter(key, TextUtils.join(",", value))
        }
        sharder.shardHostName(urlBuilder)
        return urlBuilder.build().toString()
    }

    companion object {
        private const val TAG = "TilerTemplatedUrlBuilder"
    }
}
