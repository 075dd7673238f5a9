/*
 * Handles a completed token task. On success it stores the token and schedules alerts work; on
 * failure it logs the exception.
 */
package fcm

import logging.Logger2
import com.cylara.news.weather.alerts.AlertsWorkScheduler
import tasks.OnCompleteListener
import tasks.Task

class FcmTokenListener(val alertsWorkScheduler: AlertsWorkScheduler) : OnCompleteListener<String?> {
    override fun onTokenComplete(task: Task<String?>) {
        if (task.isSuccessful) {
            // The token is saved before scheduling; a failed task schedules nothing.
            alertsWorkScheduler.tokenStore.saveToken(task.result)
            alertsWorkScheduler.schedule()
        } else {
            Logger2.logger.error(task.exception, "Failed retrieving FCM Token - ")
        }
    }
}
