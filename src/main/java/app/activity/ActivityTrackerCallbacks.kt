/*
 * Keeps the tracker's weak reference pointing at the activity that was resumed most recently.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityTrackerCallbacks(val tracker: CurrentActivityTracker) : ActivityLifecycleAdapter() {
	override fun onActivityPaused(activity: Activity) {
		// Clears the reference only when the paused activity is the tracked one, so a late pause
		// of an older activity does not wipe out a newer resumed one.
		if (activity == tracker.activityRef.get()) {
			tracker.activityRef = WeakReference(null)
		}
	}

	override fun onActivityResumed(activity: Activity) {
		tracker.activityRef = WeakReference(activity)
	}
}
