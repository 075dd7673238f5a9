/*
 * A Hilt-injected broadcast receiver that, on any intent delivered to it, turns the onboarding
 * flag off in SettingsStore without checking the action.
 */
package com.cylara.news

import app.prefs.SettingsStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class AppUpdateReceiver : Hilt_AppUpdateReceiver() {
    @Inject
    lateinit var preferenceStorage: SettingsStore
    override fun onReceive(context: Context, intent: Intent?) {
        // The generated Hilt base performs injection in onReceive, so this call must come before
        // preferenceStorage is used.
        super.onReceive(context, intent)
        preferenceStorage.setShowOnboarding(false)
    }
}
