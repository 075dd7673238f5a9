/*
 * Opens a URI with an ACTION_VIEW intent in a new task. When a component is given, it also reports
 * through the callback once that activity next resumes. launchUri first checks that some activity
 * can handle the intent, then starts it and calls onLaunched. After that it registers an
 * application-wide lifecycle callback that calls onReturned a single time and then unregisters
 * itself.
 */
package app.mraid

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.activity.ActivityLifecycleAdapter

class IntentLauncher(private val context: Context) {

    fun launchUri(uri: String, testComponent: ComponentName?, callback: LaunchCallback) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activityList =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // When no activity matches the intent, nothing is started and neither callback method is
        // called.
        if (activityList.size > 0) {
            context.startActivity(intent)
            callback.onLaunched()
            if (null != testComponent) {
                val application = context.applicationContext as Application
                // Registered only after startActivity and onLaunched, so onReturned can never come
                // before onLaunched.
                application.registerActivityLifecycleCallbacks(
                    ActivityResumeCallback(
                        application, testComponent, callback
                    )
                )
            }
        }
    }

    class ActivityResumeCallback(
        private val application: Application,
        private val trackedActivity: ComponentName,
        private var callback: LaunchCallback?
    ) : ActivityLifecycleAdapter() {
        override fun onActivityResumed(activity: Activity) {
            // Resumes of any other activity are ignored, and the callback stays registered until
            // the tracked component resumes.
            if (trackedActivity != activity.componentName) {
                return
            }
            if (null != callback) {
                callback!!.onReturned()
                application.unregisterActivityLifecycleCallbacks(this)
                // Clearing the callback makes any later resume a no-op, so onReturned runs at most
                // once.
                callback = null
            }
        }
    }

}
