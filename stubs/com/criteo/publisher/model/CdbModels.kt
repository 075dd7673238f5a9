// Stands for the Criteo Publisher SDK's bid request and response model (CdbRequest, Publisher, User,
// CdbRequestSlot, CdbRegs, GdprData, CdbResponse, CdbResponseSlot; the SDK is not served). A
// request is written as the bidder's JSON by toJson(); a response is read from it by
// CdbResponse.fromJson, m being the time its slot was received.
package com.criteo.publisher.model

import org.json.JSONArray
import org.json.JSONObject

private fun Any?.toJsonValue(): Any? = when (this) {
    null -> null
    is Map<*, *> -> JSONObject().also { o -> forEach { (k, v) -> o.putOpt(k.toString(), v.toJsonValue()) } }
    is Collection<*> -> JSONArray().also { a -> forEach { a.put(it.toJsonValue() ?: JSONObject.NULL) } }
    else -> this
}

data class Publisher(val bundleId: String, val cpId: String, val ext: Map<String, Any?>) {
    fun toJson(): JSONObject = JSONObject().put("bundleId", bundleId).put("cpId", cpId).put("ext", ext.toJsonValue())
}

data class User(
    val deviceId: String?,
    val uspIab: String?,
    val uspOptout: String?,
    val ext: Map<String, Any?>
) {
    fun toJson(): JSONObject = JSONObject().putOpt("deviceId", deviceId).putOpt("uspIab", uspIab)
        .putOpt("uspOptout", uspOptout).put("ext", ext.toJsonValue())
}

data class CdbRequestSlot(
    val impressionId: String,
    val placementId: String,
    val isNativeAd: Boolean?,
    val isInterstitial: Boolean?,
    val isRewarded: Boolean?,
    val sizes: Collection<String>
) {
    fun toJson(): JSONObject = JSONObject().put("impId", impressionId).put("placementId", placementId)
        .putOpt("isNative", isNativeAd).putOpt("interstitial", isInterstitial)
        .putOpt("rewarded", isRewarded).put("sizes", JSONArray(sizes))
}

data class CdbRegs(val tagForChildDirectedTreatment: Boolean) {
    fun toJson(): JSONObject = JSONObject().put("coppa", tagForChildDirectedTreatment)
}

data class GdprData(val consentData: String, val gdprApplies: Boolean?, val version: Int) {
    fun toJson(): JSONObject = JSONObject().put("consentData", consentData)
        .putOpt("gdprApplies", gdprApplies).put("version", version)
}

data class CdbRequest(
    val id: String,
    val publisher: Publisher,
    val user: User,
    val sdkVersion: String,
    val profileId: Int,
    val gdprData: GdprData?,
    val slots: List<CdbRequestSlot>,
    val regs: CdbRegs?
) {
    fun toJson(): JSONObject = JSONObject().put("id", id).put("publisher", publisher.toJson())
        .put("user", user.toJson()).put("sdkVersion", sdkVersion).put("profileId", profileId)
        .putOpt("gdprConsent", gdprData?.toJson()).put("slots", JSONArray(slots.map { it.toJson() }))
        .putOpt("regs", regs?.toJson())
}

class CdbResponseSlot(
    val impressionId: String?,
    val placementId: String?,
    val cpm: String,
    val width: Int,
    val height: Int,
    val displayUrl: String?,
    val ttlSeconds: Int
) {
    /** When the slot was received, in milliseconds. */
    @JvmField
    var m: Long = 0L

    /** A slot bids when its cpm is a positive number and it has something to display. */
    val isValid: Boolean
        get() = (cpm.toDoubleOrNull() ?: 0.0) > 0.0 && !displayUrl.isNullOrEmpty()
}

class CdbResponse(val responseSlots: List<CdbResponseSlot>) {
    companion object {
        /** Reads the bidder's answer; a body without "slots" is no fill. */
        @JvmStatic
        fun fromJson(body: String): CdbResponse {
            val slots = JSONObject(body).optJSONArray("slots") ?: JSONArray()
            return CdbResponse((0 until slots.length()).map { i ->
                val slot = slots.getJSONObject(i)
                CdbResponseSlot(
                    slot.optString("impId").ifEmpty { null },
                    slot.optString("placementId").ifEmpty { null },
                    slot.optString("cpm", "0.00"),
                    slot.optInt("width"),
                    slot.optInt("height"),
                    slot.optString("displayUrl").ifEmpty { null },
                    slot.optInt("ttl")
                )
            })
        }
    }
}
