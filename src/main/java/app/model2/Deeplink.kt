/*
 * Wraps one DeeplinkData as an AppConfigInfo; data is null when absent.
 */
package app.model2

import app.model.AppConfigInfo
import json.JsonKey as b_2

data class Deeplink(
    @field:b_2("data") val data: DeeplinkData? = null
) : AppConfigInfo()
