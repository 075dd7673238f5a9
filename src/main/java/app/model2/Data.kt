/*
 * Generic response envelope holding a list of T items plus optional meta, alerts, navigation,
 * pagination and error parts.
 */
package app.model2

import java.util.ArrayList
import json.JsonKey as b_2

/**
 * Only items defaults to an empty list and is non-null.
 */
data class Data<T>(
    @b_2("meta") val meta: Meta? = null,
    @b_2("alerts") val alerts: ArrayList<T>? = null,
    @b_2("navigation") val navigation: ArrayList<TeamNavigation>? = null,
    @b_2("pagination") val pagination: Pagination? = null,
    @b_2("items") val items: ArrayList<T> = arrayListOf(),
    @b_2("error") val error: ApiError? = null
)
