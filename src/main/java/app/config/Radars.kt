/*
 * Describes one radar by optional id, name and type strings, all defaulting to null.
 */
package app.config

import json.JsonKey as b_2

data class Radars(
    @b_2("id")
    val id: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("type")
    val type: String? = null
)
