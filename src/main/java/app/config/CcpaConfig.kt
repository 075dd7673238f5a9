/*
 * Holds two optional domain identifiers read from JSON.
 */
package app.config

import json.JsonKey

/**
 * The Android property reads the key spelled androidDomainIdentifer, and toString keeps that
 * spelling as its label.
 */
data class CcpaConfig(
    @JsonKey("iosDomainIdentifier") val iosDomainIdentifier: String? = null,
    @JsonKey("androidDomainIdentifer") val androidDomainIdentifier: String? = null,
) {
    override fun toString(): String =
        "Ccpa(iosDomainIdentifier=$iosDomainIdentifier, " +
            "androidDomainIdentifer=$androidDomainIdentifier)"
}
