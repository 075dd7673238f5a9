package app.model2

import json.JsonKey

/**
 * The "data" object of a feed response: its items, the feed's meta, the page it holds, the team
 * navigation that comes with it and the server's error (code "refresh_required" asks the app to
 * reload).
 */
data class DataEnvelope<T>(
    @JsonKey("items") val items: ArrayList<T> = arrayListOf(),
    @JsonKey("meta") val meta: Meta? = null,
    @JsonKey("pagination") val pagination: Pagination? = null,
    @JsonKey("navigation") val navigation: ArrayList<TeamNavigation>? = null,
    @JsonKey("error") val error: ApiError? = null
)

/** The same "data" envelope as read by the weather and watch responses. */
typealias WeatherPayload<T> = DataEnvelope<T>
