/*
 * Carries one nullable alert count read from the JSON key count.
 */
package app.model2

import json.JsonKey

data class GeneralWeatherAlertsSummary(
        @JsonKey("count")
        val count: Int? = null
)
