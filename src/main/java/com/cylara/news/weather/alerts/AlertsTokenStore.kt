package com.cylara.news.weather.alerts

import app.prefs.PreferenceStorage

/**
 * Where the push token the weather alerts are registered with is kept: the fcmToken setting.
 */
class AlertsTokenStore(private val preferenceStorage: PreferenceStorage) {

    /** The saved token, or null when none was saved yet. */
    val token: String?
        get() = preferenceStorage.fcmToken?.takeIf { it.isNotEmpty() }

    /** Saves the token; a null token (a task that gave none) leaves the saved one in place. */
    fun saveToken(token: String?) {
        if (token != null) {
            preferenceStorage.fcmToken = token
        }
    }
}
