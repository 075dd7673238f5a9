/*
 * Plain JSON-mapped holder summarizing severe weather alerts; every field is nullable and defaults
 * to null.
 */
package app.model2

import json.JsonKey

data class SevereWeatherAlertSummary(
    @JsonKey("count")
    val count: Int? = null,
    @JsonKey("link")
    val link: String? = null,
    @JsonKey("source")
    val source: String? = null,
    @JsonKey("timeStampLocal")
    val timeStampLocal: String? = null,
    @JsonKey("title")
    val title: String? = null
)
