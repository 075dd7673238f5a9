/*
 * Collects notification settings: a site code, a location limit, API endpoints and lightning, NWS
 * and precipitation alert configurations, each nullable and defaulting to null.
 */
package app.config

import app.model2.ApiEndpoints
import json.JsonKey as b_2

data class Notifications(
    @b_2("androidSitecode")
    val androidSiteCode: Int? = null,
    @b_2("maximumLocations")
    val maximumLocations: Int? = null,
    @b_2("endpoints")
    val endpoints: ApiEndpoints? = null,
    @b_2("lightningAlerts")
    val lightningAlerts: LightningAlerts? = null,
    @b_2("nwsAlerts")
    val nwsAlerts: NwsAlerts? = null,
    @b_2("precipirationAlerts")
    val precipitationAlerts: PrecipitationAlerts? = null
)
