/*
 * Handles a broadcast carrying an OTT_EVENT_STATUS extra by deriving one consent flag from it and
 * pushing that flag into Criteo, two SettingsStore values and a comScore persistent label, then
 * notifying comScore. The injected fields are used only after the superclass call has run.
 */
package com.cylara.news.core.utils

import app.analytics4.ComscoreLabels
import android.content.Context
import android.content.Intent
import com.comscore.Analytics
import com.criteo.publisher.Criteo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger2
import app.prefs.SettingsStore

@AndroidEntryPoint
class OneTrustReceiver : Hilt_OneTrustReceiver() {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var comScoreManager: ComscoreLabels

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt's generated base class performs field injection here, so both injected fields are
        // usable only after this call.
        super.onReceive(context, intent)
        Logger2.log("onReceive Call")

        if (intent == null) {
            Logger2.log("intent == null")
            return
        }

        // A missing extra yields -1, so only an explicit 0 counts as granted.
        val status = intent.getIntExtra("OTT_EVENT_STATUS", -1)
        val granted = 0 == status
        Criteo.getInstance().setUsPrivacyOptOut(granted)
        preferenceStorage.setSessionCount(if (granted) 1 else 0)
        // Granted stores "1YYN"; any other status, including a missing one, stores "1YNN".
        preferenceStorage.setEnvironment(if (granted) "1YYN" else "1YNN")
        val consent = if (status == 0) "0" else ""
        // Fails fast if the comScore manager was not injected
        comScoreManager.run {
            Analytics.getConfiguration()
                .getPublisherConfiguration("YOUR_COMSCORE_PUBLISHER_ID")
                .setPersistentLabel("cs_ucfr", consent)
            Analytics.notifyHiddenEvent()
        }
    }

}
