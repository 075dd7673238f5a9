/*
 * Pairs an optional partition ID with endpoint settings, and the JSON key partitionID fills
 * partitionId.
 */
package app.config

import app.model2.ApiEndpoints
import json.JsonKey

data class UgcConfig(
    @JsonKey("partitionID") val partitionId: String? = null,
    @JsonKey("endpoints") val endpoints: ApiEndpoints? = null,
) {
    override fun toString(): String = "Ugc(partitionID=$partitionId, endpoints=$endpoints)"
}
