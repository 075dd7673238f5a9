/*
 * Reports the component at the top of the app. It prefers the weakly held activity kept up to date
 * by ActivityTrackerCallbacks and falls back to the system task list.
 */
package app.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import reporting.ErrorReporter
import util.StringUtils
import java.lang.ref.WeakReference

class CurrentActivityTracker(val context: Context) {
	var activityRef: WeakReference<Activity> = WeakReference(null)

	fun getTopComponentName(): ComponentName? {
		val activity = activityRef.get()
		if (activity != null) {
			return activity.componentName
		} else {
			val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
			var runningTasks: List<ActivityManager.RunningTaskInfo>? = null
			try {
				// A SecurityException here is reported and leaves the list null, so the method
				// returns null.
				runningTasks = am.getRunningTasks(1)
			} catch (e: SecurityException) {
				ErrorReporter.report(e)
			}
			if (!runningTasks.isNullOrEmpty()) {
				// The top activity is returned only when its package name starts with this app's
				// package name, for example "com.example.debug" for "com.example".
				return runningTasks.firstOrNull()?.topActivity?.takeIf {
					it.packageName?.let { packageName ->
						StringUtils.startsWith(packageName, context.packageName, false)
					} ?: false
				}
			}
			return null
		}
	}
}
