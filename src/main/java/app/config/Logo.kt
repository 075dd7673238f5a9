/*
 * Holds two optional strings, main and picker, both defaulting to null.
 */
package app.config

import json.JsonKey as b_2

data class Logo(
    @b_2("main")
    val main: String? = null,
    @b_2("picker")
    val picker: String? = null
)
