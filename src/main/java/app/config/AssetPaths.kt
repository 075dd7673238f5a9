/*
 * Carries two optional base paths from JSON. toString prints both, showing null for either one
 * that is absent.
 */
package app.config

import json.JsonKey

data class AssetPaths(
    @JsonKey("logoBasePath") val logoBasePath: String? = null,
    @JsonKey("gracenoteBasePath") val gracenoteBasePath: String? = null,
) {
    override fun toString(): String = "Asset(logoBasePath=$logoBasePath, gracenoteBasePath=$gracenoteBasePath)"
}
