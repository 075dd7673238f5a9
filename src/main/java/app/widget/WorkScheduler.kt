/*
 * Enqueues a worker class as unique one-time or periodic work named by a tag. In both cases the
 * work runs only while a network is connected, receives the tag as input data and uses linear
 * backoff on retry. REPLACE means that a new call cancels any work already queued under the same
 * tag.
 */
package app.widget

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import java.util.concurrent.TimeUnit

fun <T : CoroutineWorker> enqueueOneTimeWork(workManager: WorkManager, tag: String, workClass : Class<T>) {
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    // Workers can read the tag back from their input data under this key.
    val data: Data = Data.Builder()
        .putString("twc_alerts_work_tag", tag)
        .build()

    // Linear backoff from WorkManager's 10-second minimum retries after 10 s, 20 s, 30 s and so
    // on.
    val workRequest = OneTimeWorkRequest
        .Builder(workClass)
        .addTag(tag)
        .setConstraints(constraints)
        .setInputData(data)
        .setBackoffCriteria(
            BackoffPolicy.LINEAR,
            WorkRequest.MIN_BACKOFF_MILLIS,
            TimeUnit.MILLISECONDS
        )
        .build()

    // REPLACE cancels any running or pending request with this tag before enqueuing this one.
    workManager.enqueueUniqueWork(
        tag,
        ExistingWorkPolicy.REPLACE,
        workRequest
    )
}

fun <T : CoroutineWorker> enqueuePeriodicWork(workManager: WorkManager, tag: String, workClass : Class<T>) {
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val data: Data = Data.Builder()
        .putString("twc_alerts_work_tag", tag)
        .build()

    // 900000 ms is 15 minutes, the shortest interval PeriodicWorkRequest allows.
    val workRequest = PeriodicWorkRequest
        .Builder(workClass, 900000L, TimeUnit.MILLISECONDS)
        .addTag(tag)
        .setConstraints(constraints)
        .setInputData(data)
        .setBackoffCriteria(
            BackoffPolicy.LINEAR,
            WorkRequest.MIN_BACKOFF_MILLIS,
            TimeUnit.MILLISECONDS
        )
        .build()

    // REPLACE cancels the existing periodic work, so each call restarts the 15-minute schedule.
    workManager.enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.REPLACE, workRequest)
}
