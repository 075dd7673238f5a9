/*
 * Wraps a nullable DataEnvelope of ScheduleEntry items under the JSON key data.
 */
package app.model2

import json.JsonKey

import app.model.AppConfigInfo

data class ScheduleFeed(

        @JsonKey("data")
        val data: DataEnvelope<ScheduleEntry>? = null
) : AppConfigInfo()
