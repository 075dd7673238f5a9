package app.config

import app.model.AppConfigInfo
import app.model2.KindParcel
import app.model2.ScheduleKind
import app.model2.WeatherPayload
import json.JsonKey

data class WatchData(
    @JsonKey("data") val data: WeatherPayload<KindParcel>? = null,
) : AppConfigInfo() {
    // Derives the watch path from the uri of the first schedule item.
    fun getWatchPath(): String? {
        // Items of other kinds are skipped, and only the first ScheduleKind is used.
        val kindValue = data?.items?.firstOrNull { watch -> watch is ScheduleKind }
        // Null when data, items, a ScheduleKind item or its uri is missing.
        val uri = (kindValue as? ScheduleKind)?.uri ?: return null
        return kotlin.text.b_2.I0(uri, "/", uri)
    }

    override fun toString(): String = "WatchData(data=$data)"
}
