/*
 * Pairs the day and night halves; either may be null.
 */
package app.model2

import json.JsonKey as b_2

data class DayPart(
    @field:b_2("day") val day: DayPartData? = null,
    @field:b_2("night") val night: DayPartData? = null
)
