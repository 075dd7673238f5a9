/*
 * A Hilt-injected receiver that reacts to device start-up. When the intent action matches one of
 * three boot actions, compared ignoring case, it schedules the ongoing notification job and asks
 * ConsentProvider for consent, passing it the location settings resolver. Any other action, or a
 * null intent or action, does nothing.
 */
package com.cylara.news

import app.prefs.SettingsStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import util.scheduleOngoingNotificationJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.consent2.ConsentProvider
import app.weather.LocationSettingsResolver

@AndroidEntryPoint(BroadcastReceiver::class)
class BootUpReceiver : Hilt_BootUpReceiver() {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var locationUpdateUtils: LocationSettingsResolver
    @Inject
    lateinit var locationHelper: ConsentProvider
    override fun onReceive(context: Context, intent: Intent?) {
        // Injection happens in the base onReceive, so the three lateinit fields are usable only
        // after this call.
        super.onReceive(context, intent)
        intent?.action?.also { action ->
            if (action.equals(Intent.ACTION_BOOT_COMPLETED, ignoreCase = true) ||
                action.equals("android.intent.action.QUICKBOOT_POWERON", ignoreCase = true) ||
                action.equals("com.htc.intent.action.QUICKBOOT_POWERON", ignoreCase = true)
            ) {
                // The job is scheduled before the consent request is made, using the injected
                // settings store.
                scheduleOngoingNotificationJob(
                    context,
                    preferenceStorage
                )
                locationHelper.requestConsent(context, locationUpdateUtils)
            }
        }
    }
}
