package util

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.prefs.SettingsStore
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.ongoingnotification.OngoingNotificationJobService
import com.nbcuni.telemundostation.houston.R

val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isATablet)

/**
 * Records that the permission has been asked for (a location came after a location request), so a
 * later request knows it is not the first: kept in the app's "permissions" preferences.
 */
fun Context.requestPermission(permission: String) {
    getSharedPreferences("permissions", Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply()
}

/** The same, in call form: scheduleOngoingNotificationJob(context, settings). */
@JvmName("scheduleOngoingNotificationJobFor")
fun scheduleOngoingNotificationJob(context: Context, settings: SettingsStore) = context.scheduleOngoingNotificationJob(settings)

fun Context.scheduleOngoingNotificationJob(settings: SettingsStore) {
    // Scheduling goes ahead only when isOptedOut is true and MarketUtils.isPhone is false; in
    // every other case this returns without touching JobScheduler.
    if (!settings.isOptedOut || MarketUtils.isPhone)
        return
    val name = ComponentName(this, OngoingNotificationJobService::class.java)
    // 12 is the job id of the ongoing notification job
    val jobInfo = JobInfo.Builder(12, name).apply {
        // sessionCount is used as a number of minutes: 15 gives 15 * 60 * 1000 = 900,000 ms
        // between runs.
        setPeriodic(settings.sessionCount * 60 * 1000L)
        // A failed run is retried after 3 * 60 * 1000 = 180,000 ms, and the delay doubles on each
        // further failure.
        setBackoffCriteria(3 * 60 * 1000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
        setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        setPersisted(true)
    }
    val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    // Scheduling again with job id 12 replaces the pending job, so repeat calls do not stack.
    scheduler.schedule(jobInfo.build())
}
