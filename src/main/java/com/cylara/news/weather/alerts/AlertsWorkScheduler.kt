package com.cylara.news.weather.alerts

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.prefs.PreferenceStorage
import notification.AlertsNotifier

/**
 * Keeps the device's weather-alert registration in step: [schedule] (once the push token is saved)
 * and [refreshAlerts] (after the device location moved) queue one [TwcAlertsWorker] run that
 * registers the token with the alert locations; [stopAlerts] cancels what is queued.
 */
class AlertsWorkScheduler(
    preferenceStorage: PreferenceStorage,
    private val workManager: WorkManager
) : AlertsNotifier {

    val tokenStore = AlertsTokenStore(preferenceStorage)

    /** Queues one registration run; a run already queued is replaced, so runs never stack. */
    fun schedule() {
        val request = OneTimeWorkRequestBuilder<TwcAlertsWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .addTag(WORK_NAME)
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    override fun refreshAlerts() = schedule()

    override fun stopAlerts() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    companion object {
        const val WORK_NAME = "TwcAlertsWork"
    }
}
