/*
 * Holds optional string lists for install and upgrade onboarding, both defaulting to null.
 */
package app.config

import java.util.ArrayList
import json.JsonKey as b_2

data class OnBoarding(
    @b_2("install")
    val install: ArrayList<String>? = null,
    @b_2("upgrade")
    val upgrade: ArrayList<String>? = null
)
