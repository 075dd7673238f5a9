package advertising

import json.JsonKey

/**
 * advertising.openMeasurement of the app config: whether ad sessions are measured (Open
 * Measurement). Missing counts as off.
 */
data class OpenMeasurementConfig(
    @JsonKey("enabled") val enabled: Boolean? = null,
)
