/*
 * Top-level configuration pairing the optional configurations and featureFlags sections. Because
 * it extends AppConfigInfo, it can be used wherever an AppConfigInfo is expected.
 */
package app.config

import app.model.AppConfigInfo
import json.JsonKey

data class AppConfig(
    @JsonKey("configurations") val configurations: Configurations? = null,
    @JsonKey("featureFlags") val featureFlags: FeatureFlags? = null,
) : AppConfigInfo() {
    override fun toString(): String {
        return "Config(configurations=$configurations, featureFlags=$featureFlags)"
    }
}
