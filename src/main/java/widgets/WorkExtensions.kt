package widgets

import androidx.work.CoroutineWorker
import androidx.work.WorkManager

/** Call form of app.widget.enqueueOneTimeWork on this work manager. */
fun <T : CoroutineWorker> WorkManager.enqueueOneTimeWork(tag: String, workClass: Class<T>) =
    app.widget.enqueueOneTimeWork(this, tag, workClass)

/** Call form of app.widget.enqueuePeriodicWork on this work manager. */
fun <T : CoroutineWorker> WorkManager.enqueuePeriodicWork(tag: String, workClass: Class<T>) =
    app.widget.enqueuePeriodicWork(this, tag, workClass)
