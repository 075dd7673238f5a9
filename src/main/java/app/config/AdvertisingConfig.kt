/*
 * Holds the advertising settings read from JSON, where each constructor parameter is filled from
 * the key named in its JsonKey annotation. Every property is nullable and defaults to null. A
 * payload that leaves out any key still builds an instance, so callers must handle each absent
 * value themselves.
 */
package app.config

import json.JsonKey

/**
 * Three JSON keys differ from their property names: siteSectionFallbackIDAndroidVOD,
 * siteSectionFallbackIDAndroidLive and assetFallbackID.
 */
data class AdvertisingConfig(
    @JsonKey("baseDisplayPath") val baseDisplayPath: String? = null,
    @JsonKey("region") val region: String? = null,
    @JsonKey("articleAdSwipeFrequency") val articleAdSwipeFrequency: Int? = null,
    @JsonKey("galleryAdFrequency") val galleryAdFrequency: Int? = null,
    @JsonKey("freewheelSiteSectionPrefix") val freewheelSiteSectionPrefix: String? = null,
    @JsonKey("freewheelTimeoutWiFi") val freewheelTimeoutWiFi: Int? = null,
    @JsonKey("freewheelTimeoutCellular") val freewheelTimeoutCellular: Int? = null,
    @JsonKey("weatherInteractiveRadarAdTimeout") val weatherInteractiveRadarAdTimeout: Int? = null,
    @JsonKey("siteSectionFallbackIDAndroidVOD") val siteSectionFallbackIdVod: String? = null,
    @JsonKey("siteSectionFallbackIDAndroidLive") val siteSectionFallbackIdLive: String? = null,
    @JsonKey("assetFallbackID") val assetFallbackId: String? = null,
    @JsonKey("openMeasurement") val openMeasurement: advertising.OpenMeasurementConfig? = null,
) {
    /**
     * Prints the fields in declaration order as name=value, with absent values shown as null. The
     * prefix field is labelled freewheelSiteSection, and openMeasurement is left out of the
     * output.
     */
    override fun toString(): String = buildString {
        append("Advertising(")
        append("baseDisplayPath=").append(baseDisplayPath)
        append(", region=").append(region)
        append(", articleAdSwipeFrequency=").append(articleAdSwipeFrequency)
        append(", galleryAdFrequency=").append(galleryAdFrequency)
        append(", freewheelSiteSection=").append(freewheelSiteSectionPrefix)
        append(", freewheelTimeoutWiFi=").append(freewheelTimeoutWiFi)
        append(", freewheelTimeoutCellular=").append(freewheelTimeoutCellular)
        append(", weatherInteractiveRadarAdTimeout=").append(weatherInteractiveRadarAdTimeout)
        append(", siteSectionFallbackIdVod=").append(siteSectionFallbackIdVod)
        append(", siteSectionFallbackIdLive=").append(siteSectionFallbackIdLive)
        append(", assetFallbackId=").append(assetFallbackId)
        append(")")
    }
}
