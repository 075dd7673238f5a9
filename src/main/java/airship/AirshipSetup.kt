package airship

import app.alerts.AirshipTagUpdater
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.urbanairship.UAirship
import logging.Logger2

/**
 * Runs once Airship is ready (for example after a new FCM token): logs the channel and push token
 * it now has and, when a tags manager is given, brings the channel's tags in line with the user's
 * alert choices.
 */
class AirshipSetup(private val tagsManager: PushNotificationTagsManager?) : UAirship.OnReadyCallback {

    override fun onAirshipReady(airship: UAirship) {
        Logger2.info(
            "Airship ready - channel %s, push token %s",
            airship.channel.id,
            airship.pushManager.pushToken
        )
        tagsManager?.let { AirshipTagUpdater(it).onAirshipReady(airship) }
    }
}
