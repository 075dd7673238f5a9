/*
 * Groups the kind, uri, url, URL parameters and attributes read from a JSON object; every one of
 * them is nullable.
 */
package app.model2

import com.cylara.news.network.model.Kind
import json.JsonKey

data class DeeplinkData(
    @JsonKey("kind") val kind: Kind?,
    @JsonKey("uri") val uri: String?,
    @JsonKey("url") val url: String?,
    @JsonKey("urlParams") val urlParams: String?,
    @JsonKey("attributes") val attributes: Attributes2?
)
