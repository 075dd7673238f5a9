/*
 * Shared holder of two ad session lists, activeSessions and sessions. Only sessions has a
 * read-only accessor; activeSessions is read directly, as ForegroundStateMonitor does.
 */
package app.adsession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import session.AdSessionHolder;

/** Holds the ad sessions. */
public final class AdSessionRegistry {

	/** Shared instance. */
	public static final AdSessionRegistry instance = new AdSessionRegistry();
	public final ArrayList<AdSessionHolder> activeSessions = new ArrayList<>();
	public final ArrayList<AdSessionHolder> sessions = new ArrayList<>();

	public final Collection<AdSessionHolder> getSessions() {
		return Collections.unmodifiableCollection(this.sessions);
	}
}
