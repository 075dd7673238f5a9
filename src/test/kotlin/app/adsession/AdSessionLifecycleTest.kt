/*
 * Drives the process-wide ForegroundStateMonitor through Robolectric activity lifecycles and
 * checks which foreground and background states reach an ad session's WebView and the app-state
 * listener. Each test makes sessions through session(), which records them for teardown, then sets
 * tracking and the listener or leaves them off, and registers the monitor as the application's
 * lifecycle callbacks. The monitor outlives each test, so tearDown finishes every session,
 * unregisters the monitor and resets its flags and listener, letting the next test start
 * backgrounded and untracked.
 */
package app.adsession

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.View
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AdSessionHolder

@RunWith(RobolectricTestRunner::class)
class AdSessionLifecycleTest {
    /**
     * Shared singleton; every field a test changes is reset in tearDown.
     */
    private val monitor = ForegroundStateMonitor.instance
    private val sessions = ArrayList<AdSessionHolder>()

    @After
    fun tearDown() {
        // Finishing sessions first keeps a started session from outliving its test.
        sessions.forEach { it.finish() }
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(monitor)
        monitor.inForeground = false
        monitor.trackingEnabled = false
        monitor.listener = null
    }

    private fun session(): Pair<AdSessionHolder, WebView> {
        val context = RuntimeEnvironment.getApplication()
        val webView = WebView(context)
        // The ad view and the WebView are separate; assertions read the WebView's last evaluated
        // script to see what the bridge sent.
        return AdSessionHolder(View(context), webView).also { sessions.add(it) } to webView
    }

    @Test
    fun runningAdSessionsAreToldWhenTheAppComesToAndLeavesTheForeground() {
        val (session, webView) = session()
        session.start()
        val changes = ArrayList<Boolean>()
        // Tracking and listener are set before registering, so the first activity start is already
        // reported.
        monitor.trackingEnabled = true
        monitor.listener = ActivityStateMonitor.AppStateListener { changes.add(it) }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(monitor)

        val activity = Robolectric.buildActivity(Activity::class.java).create().start()
        // The first activity start moves the app to the foreground, sent to the WebView as a
        // setState script.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("omidBridge.setState(\"foregrounded\")"))

        // Android now reports the process as no longer in the foreground.
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The process is marked cached before the activity stops, so the stop is judged against a
        // background importance.
        shadowOf(activityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo("app", Process.myPid(), null).apply {
                importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            }))
        activity.stop()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("omidBridge.setState(\"backgrounded\")"))
        // The listener saw exactly one change each way, foreground then background.
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun aFinishedSessionHearsNothing() {
        val (session, webView) = session()
        session.start()
        session.finish()
        monitor.trackingEnabled = true
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(monitor)

        Robolectric.buildActivity(Activity::class.java).create().start()
        // Finished before the monitor was registered, the session's WebView receives no script,
        // yet the monitor still records the foreground.
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(monitor.inForeground)
    }

    @Test
    fun withTrackingOffTheStateIsKeptButNotSent() {
        val (session, webView) = session()
        session.start()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(monitor)

        Robolectric.buildActivity(Activity::class.java).create().start()
        // With trackingEnabled left false the flag still flips, but no script reaches the running
        // session.
        assertTrue(monitor.inForeground)
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript)
    }
}
