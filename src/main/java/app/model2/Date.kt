/*
 * Holds a date as three optional strings for day, month and year.
 */
package app.model2

import json.JsonKey as b_2

data class Date(
    @b_2("day") val day: String? = null,
    @b_2("month") val month: String? = null,
    @b_2("year") val year: String? = null
)
