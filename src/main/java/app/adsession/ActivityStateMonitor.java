package app.adsession;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

/** Monitors whether the app is in the foreground through the {@link Activity Activity} lifecycle. */
public class ActivityStateMonitor implements Application.ActivityLifecycleCallbacks {

	public boolean trackingEnabled;
	public boolean inForeground;
	public AppStateListener listener;

	/** Whether the app is in the foreground. */
	public final boolean isAppInForeground() {
		// getMyMemoryState fills the info for this process only.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(info);
		// 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
		return info.importance == 100 || hasFocusedView();
	}

	/**
	 * Subclasses override this to keep the app foreground while some view still has focus.
	 */
	public boolean hasFocusedView() {
		return false;
	}

	public void dispatchForegroundState(boolean z) {}

	/** Reports the given state as onActivityStarted does: the subclass dispatch, then the listener. */
	public final void notifyStateChanged(boolean foreground) {
		dispatchForegroundState(foreground);
		AppStateListener listener = this.listener;
		if (listener != null) {
			listener.onForegroundChanged(foreground);
		}
	}

	/**
	 * Any started activity means foreground, so no process check is needed; only a change from
	 * background is reported.
	 */
	@Override
	public final void onActivityStarted(final Activity activity) {
		if (!this.inForeground) {
			this.inForeground = true;
			if (this.trackingEnabled) {
				// The subclass dispatch runs before the listener.
				dispatchForegroundState(true);
				AppStateListener listener = this.listener;
				if (listener != null) {
					listener.onForegroundChanged(true);
				}
			}
		}
	}

	@Override
	public final void onActivityStopped(final Activity activity) {
		// A stopped activity does not imply background, since another may still be visible, so the
		// process state is asked.
		final boolean foreground = isAppInForeground();
		if (this.inForeground != foreground) {
			this.inForeground = foreground;
			// With tracking off, inForeground still follows the lifecycle, so enabling tracking
			// later reports only the next change.
			if (this.trackingEnabled) {
				dispatchForegroundState(foreground);
				AppStateListener listener = this.listener;
				if (listener != null) {
					listener.onForegroundChanged(foreground);
				}
			}
		}
	}

	@Override
	public final void onActivityCreated(final Activity activity, final Bundle bundle) {}

	@Override
	public final void onActivityResumed(final Activity activity) {}

	@Override
	public final void onActivityPaused(final Activity activity) {}

	@Override
	public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {}

	@Override
	public final void onActivityDestroyed(Activity activity) {}

	/** Receives changes of the app's foreground state. */
	public interface AppStateListener {

		/** Called whenever the state changes. */
		void onForegroundChanged(boolean foreground);
	}
}
