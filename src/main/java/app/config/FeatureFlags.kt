/*
 * Groups thirteen optional switches, each a Flag bound to its own JSON key, and defines equality,
 * hashing and a text form over all of them. Only four switches have public getters; the rest are
 * private and affect only equals, hashCode and toString. A null entry compares unequal to a Flag
 * whose android value is null, because a Flag never equals null.
 */
package app.config

import json.JsonKey

class FeatureFlags {
    @JsonKey("tve")
    private val tve: Flag? = null

    @JsonKey("tveAutoPlay")
    private val tveAutoPlay: Flag? = null

    @JsonKey("tveChromecast")
    private val tveChromecast: Flag? = null

    @JsonKey("tveNielsen")
    private val tveNielsen: Flag? = null

    /**
     * Public readers get a Flag, not a Boolean. The on/off value is the Flag's android property,
     * so callers face two levels of null: the Flag itself, then its value.
     */
    @JsonKey("videoAutoPlay")
    val videoAutoPlay: Flag? = null

    @JsonKey("videoContinuousPlay")
    val videoContinuousPlay: Flag? = null

    @JsonKey("weatherNwsAlerts")
    private val weatherNwsAlerts: Flag? = null

    @JsonKey("weatherLightningAlerts")
    private val weatherLightningAlerts: Flag? = null

    @JsonKey("weatherPrecipitationAlerts")
    private val weatherPrecipitationAlerts: Flag? = null

    @JsonKey("weatherSmartRadarNameOverride")
    private val weatherSmartRadarNameOverride: Flag? = null

    /**
     * The annotation carries the spelling Notifcation, while toString labels this entry
     * Notification, so the logged label differs from the key text.
     */
    @JsonKey("weatherPersistentNotifcation")
    private val weatherPersistentNotifcation: Flag? = null

    @JsonKey("pictureInPicture")
    val pictureInPicture: Flag? = null

    @JsonKey("enableOpenMeasureSDKExtension")
    val enableOpenMeasureSDKExtension: Flag? = null

    /**
     * All thirteen flags are compared, private ones included, so two objects whose public flags
     * match can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureFlags) return false

        if (tve != other.tve) return false
        if (tveAutoPlay != other.tveAutoPlay) return false
        if (tveChromecast != other.tveChromecast) return false
        if (tveNielsen != other.tveNielsen) return false
        if (videoAutoPlay != other.videoAutoPlay) return false
        if (videoContinuousPlay != other.videoContinuousPlay) return false
        if (weatherNwsAlerts != other.weatherNwsAlerts) return false
        if (weatherLightningAlerts != other.weatherLightningAlerts) return false
        if (weatherPrecipitationAlerts != other.weatherPrecipitationAlerts) return false
        if (weatherSmartRadarNameOverride != other.weatherSmartRadarNameOverride) return false
        if (weatherPersistentNotifcation != other.weatherPersistentNotifcation) return false
        if (pictureInPicture != other.pictureInPicture) return false
        if (enableOpenMeasureSDKExtension != other.enableOpenMeasureSDKExtension) return false

        return true
    }

    override fun hashCode(): Int {
        // Each Flag contributes 0, 1231 or 1237, and all null gives 0. An absent Flag and a Flag
        // with a null android both contribute 0, which is allowed because equal hashes need not
        // mean equal objects.
        var result = tve?.hashCode() ?: 0
        result = 31 * result + (tveAutoPlay?.hashCode() ?: 0)
        result = 31 * result + (tveChromecast?.hashCode() ?: 0)
        result = 31 * result + (tveNielsen?.hashCode() ?: 0)
        result = 31 * result + (videoAutoPlay?.hashCode() ?: 0)
        result = 31 * result + (videoContinuousPlay?.hashCode() ?: 0)
        result = 31 * result + (weatherNwsAlerts?.hashCode() ?: 0)
        result = 31 * result + (weatherLightningAlerts?.hashCode() ?: 0)
        result = 31 * result + (weatherPrecipitationAlerts?.hashCode() ?: 0)
        result = 31 * result + (weatherSmartRadarNameOverride?.hashCode() ?: 0)
        result = 31 * result + (weatherPersistentNotifcation?.hashCode() ?: 0)
        result = 31 * result + (pictureInPicture?.hashCode() ?: 0)
        result = 31 * result + (enableOpenMeasureSDKExtension?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureFlags(tve=$tve, tveAutoPlay=$tveAutoPlay, tveChromecast=$tveChromecast, tveNielsen=$tveNielsen, videoAutoPlay=$videoAutoPlay, " +
                "videoContinuousPlay=$videoContinuousPlay, weatherNwsAlerts=$weatherNwsAlerts, weatherLightningAlerts=$weatherLightningAlerts, " +
                "weatherPrecipitationAlerts=$weatherPrecipitationAlerts, weatherSmartRadarNameOverride=$weatherSmartRadarNameOverride, " +
                "weatherPersistentNotification=$weatherPersistentNotifcation, pictureInPicture=$pictureInPicture, " +
                "enableOpenMeasureSDKExtension=$enableOpenMeasureSDKExtension)"
    }

}
