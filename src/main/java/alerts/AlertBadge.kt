package alerts

import app.prefs.SettingsStore
import messages.AppContainer

/**
 * The alerts tab's badge: shown while the inbox holds a message that came after the alerts were
 * last looked at (the settings' last sync time, stamped when the alerts tab or inbox is shown).
 */
object AlertBadge {

    @JvmStatic
    fun shouldShow(settings: SettingsStore): Boolean {
        val lastSeen = settings.lastSyncTime
        return AppContainer.getInstance().inbox.fetchMessages(null).any { it.timestamp > lastSeen }
    }
}
