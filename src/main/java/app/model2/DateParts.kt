package app.model2

import json.JsonKey

/** The split "date" of a weather [Time], kept as received. */
data class DateParts(
    @JsonKey("year") val year: String? = null,
    @JsonKey("month") val month: String? = null,
    @JsonKey("day") val day: String? = null
)
