/*
 * Robolectric tests of app-wide parts: the Adobe app state tracker, reached through reflection,
 * the current-activity tracker and the bitmap cache. The tracker is one singleton per process
 * whose state and listener queue are static fields, so a test first drives it to a known state
 * with onTrimMemory and removes any listener it added in a finally block. Lifecycle callbacks
 * registered on the application are likewise unregistered in finally, so later tests in the same
 * process see no leftovers.
 */
package app

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import app.activity.ActivityTrackerCallbacks
import app.activity.CurrentActivityTracker
import app.imagecache.BitmapCache
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.services.AppState
import com.cylara.news.StartPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Queue

@RunWith(RobolectricTestRunner::class)
class MiscPartsTest {

    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // The Adobe SDK's app state tracker is internal to the app module, so it is reached by name.
    private val trackerClass = Class.forName("app.lifecycle2.AppLifecycleTracker")
    /**
     * The public static instance field holds the singleton; the getter re-reads it on each use.
     */
    private val tracker get() = trackerClass.getField("instance").get(null)

    /**
     * currentState and listeners are private static fields, opened with isAccessible and read with
     * a null receiver.
     */
    private fun trackerState(): AppState =
        trackerClass.getDeclaredField("currentState").apply { isAccessible = true }.get(null) as AppState

    @Suppress("UNCHECKED_CAST")
    private fun trackerListeners(): Queue<Any> =
        trackerClass.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as Queue<Any>

    /** App job: the Adobe analytics start hands the application to MobileCore, whose state tracker then sees the app come to the foreground. */
    @Test
    fun appStartPutsTheAppStateTrackerInTheForeground() {
        // assumeTrue skips the test, rather than failing it, when screensInBuild is false.
        assumeTrue(StartPath.screensInBuild())
        (tracker as ComponentCallbacks2).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        // UI_HIDDEN forces the background state first, so the foreground state asserted below can
        // only come from the launch.
        assertEquals(AppState.BACKGROUND, trackerState())
        StartPath.markOnboardingDone()
        StartPath.launch()
        assertSame(app, MobileCore.getApplication())
        assertEquals(AppState.FOREGROUND, trackerState())

        // An activity opened by a link hands its launch info to MobileCore when it resumes.
        val links = mutableListOf<Any?>()
        // Collects the deeplink value of each generic-data OS event that MobileCore dispatches.
        MobileCore.registerEventListener("com.adobe.eventType.genericData", "com.adobe.eventSource.os") { links += it.eventData["deeplink"] }
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/story"))).setup()
        assertEquals(listOf("https://example.com/story"), links)
    }

    /** Listeners hear only real transitions, and a trim below UI_HIDDEN keeps the app in the foreground. */
    @Test
    fun appStateListenersHearOnlyTransitions() {
        val heard = mutableListOf<String>()
        val listenerType = Class.forName("app.lifecycle2.AppStateListener")
        // A dynamic proxy stands in for the internal listener interface; equals and hashCode
        // answer by identity so remove in the finally block finds it, and every other call's
        // method name is recorded.
        val listener = Proxy.newProxyInstance(listenerType.classLoader, arrayOf(listenerType)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "listener"
                else -> { heard += method.name; null }
            }
        }
        val callbacks = tracker as ComponentCallbacks2
        // COMPLETE is a level above UI_HIDDEN, so the tracker is in the background before the
        // listener is added and the first resume is a real transition.
        callbacks.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        trackerListeners().add(listener)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            (tracker as android.app.Application.ActivityLifecycleCallbacks).onActivityResumed(activity)
            (tracker as android.app.Application.ActivityLifecycleCallbacks).onActivityResumed(activity)
            // RUNNING_LOW is below UI_HIDDEN, so, like the repeated resume, it adds nothing after
            // the single onForeground.
            callbacks.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            assertEquals(listOf("onForeground"), heard)
            callbacks.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            // BACKGROUND comes after UI_HIDDEN has already moved the app to the background, so
            // onBackground is heard once.
            callbacks.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
            assertEquals(listOf("onForeground", "onBackground"), heard)
        } finally {
            trackerListeners().remove(listener)
        }
    }

    /** The tracker names the resumed activity; once it pauses, the system's top task is used, and only when it is this app's. */
    @Test
    fun topComponentIsTheResumedActivityThenThisAppsTopTask() {
        val activityTracker = CurrentActivityTracker(app)
        val callbacks = ActivityTrackerCallbacks(activityTracker)
        app.registerActivityLifecycleCallbacks(callbacks)
        try {
            val controller = Robolectric.buildActivity(Activity::class.java).setup()
            assertEquals(controller.get().componentName, activityTracker.getTopComponentName())

            controller.pause()
            // After the pause there is no resumed activity, and with no tasks set there is no top
            // task either.
            assertNull(activityTracker.getTopComponentName())

            val activityManager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            val other = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName("org.example.other", "org.example.other.Main") }
            activityManager.setTasks(listOf(other))
            // A top task from another package is not reported.
            assertNull(activityTracker.getTopComponentName())

            val own = ComponentName(app.packageName, "${app.packageName}.Main")
            activityManager.setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = own }))
            assertEquals(own, activityTracker.getTopComponentName())
        } finally {
            app.unregisterActivityLifecycleCallbacks(callbacks)
        }
    }

    /** The bitmap cache keeps bitmaps by key, counting their bytes, and refuses a missing key or bitmap. */
    @Test
    fun bitmapCacheStoresByKeyAndRefusesMissingParts() {
        val cache = BitmapCache()
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        cache.saveBitmap("https://example.org/a.png", bitmap)
        assertSame(bitmap, cache.memoryCache.get("https://example.org/a.png"))
        // 100 × 100 pixels × 4 bytes each for ARGB_8888 = 40,000.
        assertEquals(40_000, cache.memoryCache.size())

        cache.saveBitmap("", bitmap)
        cache.saveBitmap(null, bitmap)
        cache.saveBitmap("https://example.org/b.png", null)
        // The empty key, the null key and the null bitmap are each refused, leaving the one
        // earlier entry.
        assertEquals(1, cache.memoryCache.snapshot().size)

        val smaller = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        cache.saveBitmap("https://example.org/a.png", smaller)
        assertSame(smaller, cache.memoryCache.get("https://example.org/a.png"))
        // Replacing under the same key drops the old size: 10 × 10 × 4 = 400.
        assertEquals(400, cache.memoryCache.size())
    }
}
