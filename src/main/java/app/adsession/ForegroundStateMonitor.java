/*
 * Singleton ActivityStateMonitor that adds ad session knowledge. isAppInForeground also counts the
 * app as foreground when a registered session view has window focus. Foreground changes dispatched
 * by the base class are sent to active sessions as a setState call, with "foregrounded" or
 * "backgrounded", through JavascriptBridge.
 */
package app.adsession;

import android.view.View;

import com.iab.omid.library.freewheeltv.publisher.AdSessionStatePublisher;

import java.util.Collections;

import session.AdSessionHolder;

/** Activity monitor that also treats a focused ad session view as foreground and reports the state to the sessions. */
public final class ForegroundStateMonitor extends ActivityStateMonitor {

	public static final ForegroundStateMonitor instance = new ForegroundStateMonitor();

	@Override
	public final boolean hasFocusedView() {
		// Cleared view references give null and are skipped; the loop stops at the first view with
		// window focus.
		for (AdSessionHolder session : AdSessionRegistry.instance.getSessions()) {
			View view = session.viewReference.get();
			if (view != null && view.hasWindowFocus()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void dispatchForegroundState(boolean z) {
		String state;

		for (AdSessionHolder session : Collections.unmodifiableCollection(AdSessionRegistry.instance.activeSessions)) {
			AdSessionStatePublisher publisher = session.statePublisher;
			if (publisher.a.get() != null) {

				if (z) {
					state = "foregrounded";
				} else {
					state = "backgrounded";
				}

				JavascriptBridge.instance.callMethod(publisher.c(), "setState", state);
			}
		}
	}
}
