package sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.view.View
import android.webkit.WebView
import app.adsession.AppStateTracker
import app.adsession.ForegroundStateMonitor
import org.junit.After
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
 * application's start on.
 */
@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {
    private val sessions = ArrayList<AdSessionHolder>()

    @After
    fun tearDown() {
        sessions.forEach { it.finish() }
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
}
