package app.model2

import json.JsonKey

/**
 * The "data" object of a feed response: its items, the feed's meta and the page it holds.
 */
data class DataEnvelope<T>(
    @JsonKey("items") val items: List<T?> = emptyList(),
    @JsonKey("meta") val meta: Meta? = null,
    @JsonKey("pagination") val pagination: Pagination? = null
)

/** The same "data" envelope as read by the weather and watch responses. */
typealias WeatherPayload<T> = DataEnvelope<T>
