package app.config

import json.JsonKey

/**
 * home, latest, config and draneRen are Long, while refresh and weatherPersistentNotification are
 * Int, so values must fit each type.
 */
data class CacheConfig(
    @JsonKey("home") val home: Long? = null,
    @JsonKey("latest") val latest: Long? = null,
    @JsonKey("config") val config: Long? = null,
    @JsonKey("refresh") val refresh: Int? = null,
    @JsonKey("weatherPersistentNotification") val weatherPersistentNotification: Int? = null,
    @JsonKey("draneRen") val draneRen: Long? = null,
) {
    /**
     * Lists fields in declaration order under "Cache(".
     */
    override fun toString(): String {
        return buildString {
            append("Cache(")
            append("home=").append(home)
            append(", latest=").append(latest)
            append(", config=").append(config)
            append(", refresh=").append(refresh)
            append(", weatherPersistentNotification=").append(weatherPersistentNotification)
            append(", draneRen=").append(draneRen)
            append(")")
        }
    }
}
