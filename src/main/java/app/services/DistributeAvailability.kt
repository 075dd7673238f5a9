package app.services

import app.contract.Availability
import app.prefs.SettingsStore

/**
 * Whether an in-app update prompt is due, from the update settings: enabled while the update
 * message has not been dismissed, available while the user asked for update checks; reset turns
 * the checks off again.
 */
class DistributeAvailability(private val settings: SettingsStore) : Availability {
    override fun isEnabled(): Boolean = settings.isShowAppCenterUpdateMessage()

    override fun isAvailable(): Boolean = settings.isCheckForAppCenterUpdates()

    override fun reset() = settings.setCheckForAppCenterUpdates(false)
}
