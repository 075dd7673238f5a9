package sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.view.View
import android.webkit.WebView
import ads.omsdk.ApplicationContextHolder
import anr.AnrWatchdog
import app.adsession.AppStateTracker
import app.adsession.ForegroundStateMonitor
import app.taboola.ConfigLoadListener
import app.taboola.ConfigResponseListener
import app.taboola.TaboolaConfigManager
import com.taboola.android.Taboola
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.lightnetwork.protocols.http.HttpResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AdSessionHolder

/**
 * The ad SDK parts the application starts: the ad sessions follow the activity lifecycle from the
 * application's start on; the ANR watchdog keeps a blocked main thread's stack as a report, sent on
 * the next start.
 */
@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {
    private val sessions = ArrayList<AdSessionHolder>()

    private val kusto = Taboola.getTaboolaImpl().networkManager.kustoHandler

    @After
    fun tearDown() {
        sessions.forEach { it.finish() }
        kusto.sentReports.clear()
    }

    /**
     * The application's onCreate starts the OM SDK once per process. Robolectric makes a new
     * application for every test in the JVM, so when an earlier test used up the once, the start
     * is made again, as onCreate makes it, for this test's application.
     */
    private fun startedForThisApplication(app: Application) {
        assertTrue("the application's onCreate ran the OM SDK start", SdkInitializer.initLock.initialized)
        app.unregisterActivityLifecycleCallbacks(AppStateTracker.instance.monitor)
        app.unregisterActivityLifecycleCallbacks(ForegroundStateMonitor.instance)
        SdkInitializer.initLock.initialized = false
        AppStateTracker.instance.hasSessions = false
        SdkInitializer.initialize(app)
    }

    private fun processImportance(importance: Int) {
        val app = RuntimeEnvironment.getApplication()
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
                this.importance = importance
            }))
    }

    private fun runningSession(app: Application): Pair<AdSessionHolder, WebView> {
        val webView = WebView(app)
        val session = AdSessionHolder(View(app), webView).also { sessions.add(it) }
        session.start()
        return session to webView
    }

    @Test
    fun aRunningAdSessionHearsWhenTheAppComesBackToTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        startedForThisApplication(app)
        val (session, webView) = runningSession(app)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(AppStateTracker.instance.foreground)

        // The user leaves the app: Android ranks the process as cached and stops the activity.
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        screen.pause().stop()
        assertFalse(AppStateTracker.instance.foreground)
        assertNull(session.statePublisher.lastActivity)

        // Some time later the user comes back.
        Thread.sleep(5)
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        screen.start().resume()
        assertTrue(AppStateTracker.instance.foreground)
        assertNotNull(session.statePublisher.lastActivity)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("omidBridge.setLastActivity("))
    }

    @Test
    fun aFinishedAdSessionHearsNothingOfTheReturn() {
        val app = RuntimeEnvironment.getApplication()
        startedForThisApplication(app)
        val (session, webView) = runningSession(app)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        session.finish()

        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        screen.pause().stop()
        Thread.sleep(5)
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        screen.start().resume()
        assertTrue(AppStateTracker.instance.foreground)
        assertNull(session.statePublisher.lastActivity)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    /** Stands for the ad widget's own code stuck on the main thread (what the watchdog reports). */
    private object TaboolaWidget {
        fun renderBlockingFor(ms: Long) = Thread.sleep(ms)
    }

    /** The configuration manager as the SDK's start makes it, with the app's context. */
    private fun configManager(): TaboolaConfigManager {
        assertNotNull("the application's start keeps its context", ApplicationContextHolder.getInstance().context)
        ApplicationContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        return TaboolaConfigManager(TBLNetworkManager(), null, null)
    }

    private fun storedReports(): JSONObject = JSONObject(
        RuntimeEnvironment.getApplication().getSharedPreferences("taboola_prefs", Context.MODE_PRIVATE)
            .getString("anrReport", null) ?: "{}")

    @Test
    fun aBlockedMainThreadIsKeptAsAnAnrReportAndSentOnTheNextStart() {
        val manager = configManager()
        val watchdog = AnrWatchdog(manager)
        // The configuration arrives: the watchdog starts watching the main thread.
        ConfigResponseListener(manager, null).onResponse(HttpResponse(200, "{}"))
        assertTrue(watchdog.isAlive)

        // The main thread (this test's thread) is stuck in the widget for longer than the 5 s wait.
        TaboolaWidget.renderBlockingFor(6_500)
        watchdog.join(5_000)
        assertFalse("the watchdog stops after the first stall", watchdog.isAlive)
        val reports = storedReports()
        assertEquals(1, reports.length())
        val stack = reports.getString(reports.keys().next())
        assertTrue(stack, stack.contains("TaboolaWidget") && stack.contains("renderBlockingFor"))
        assertTrue(kusto.sentReports.isEmpty())

        // The next start sends the kept report as an ANR event and forgets it.
        AnrWatchdog(manager)
        assertEquals(1, kusto.sentReports.size)
        val event = kusto.sentReports[0]
        assertEquals("AnrEvent", event.getString("event_type"))
        assertEquals(stack, event.getString("stacktrace"))
        assertEquals(reports.keys().next(), event.getString("timestamp"))
        assertEquals(0, storedReports().length())
    }

    @Test
    fun aConfigurationThatDisablesTheAnrHandlerKeepsTheWatchdogOff() {
        val manager = configManager()
        val watchdog = AnrWatchdog(manager)
        val body = """{"taboolaConfig":{"placementDefault":{"disableAnrHandler":"true"}}}"""
        ConfigResponseListener(manager, ConfigLoadListener { }).onResponse(HttpResponse(200, body))
        assertFalse(watchdog.isAlive)
        assertFalse(manager.listeners.contains(watchdog))
    }

    @Test
    fun aConfigurationThatFailsToLoadLeavesTheWatchdogOff() {
        val manager = configManager()
        val watchdog = AnrWatchdog(manager)
        ConfigResponseListener(manager, null).onResponse(HttpResponse(200, "not json"))
        assertFalse(watchdog.isAlive)
        assertFalse(manager.listeners.contains(watchdog))
    }
}
