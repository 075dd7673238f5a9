/*
 * Groups an optional Gracenote URL with nested asset paths and app configs, each read from JSON.
 */
package app.config

import json.JsonKey

data class TveConfig(
    @JsonKey("gracenoteUrl") val gracenoteUrl: String? = null,
    @JsonKey("assets") val assets: AssetPaths? = null,
    @JsonKey("configs") val configs: AppConfigs? = null,
) {
    /**
     * The assets field is labelled asset in this output.
     */
    override fun toString(): String = "Tve(gracenoteUrl=$gracenoteUrl, asset=$assets, configs=$configs)"
}
