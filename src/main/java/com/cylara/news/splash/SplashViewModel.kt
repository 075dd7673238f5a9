/*
 * Runs one-time migration checks on the stored app name when the view model is created, then
 * exposes the config, the settings and a LiveData of navigation action ids to the splash fragment.
 */
package com.cylara.news.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.config.ConfigUtils
import logging.Logger2
import app.prefs.SettingsStore

class SplashViewModel(val configUtils: ConfigUtils, val preferenceStorage: SettingsStore) : ViewModel() {

    val navigationEvent = MutableLiveData<Int>()

    init {
        Logger2.instance.log("SplashViewModel - init")
        // Stored version with a major version below 7
        preferenceStorage.getAppName()?.let {
            // For example, "6.4" splits to major 6, which is below 7, so the user is opted out;
            // "7.0" is left unchanged.
            if (it.isNotEmpty() && it.split(".").firstOrNull()?.toInt()?.let { major -> major < 7 } == true) {
                preferenceStorage.setOptedOut(true)
            }
        }
        // Any stored value other than exactly "7.13", including null, clears the session.
        if (preferenceStorage.getAppName() != "7.13") {
            // Clear Session for post APP Update ONLY
            preferenceStorage.clearSession()
        }
    }
}
