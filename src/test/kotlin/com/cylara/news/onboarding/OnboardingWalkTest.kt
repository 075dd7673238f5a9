package com.cylara.news.onboarding

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.data.room.NbcRoomDatabase
import com.urbanairship.UAirship
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The first run's onboarding as a user walks it from the app's start: the page button steps
 * through every page (the weather page once its location request is answered) and the last page
 * goes home, with onboarding recorded as done for the next start.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingWalkTest {

    /** The user has granted location on the device, and the device knows where it is. */
    private fun deviceWithLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 29.76
            longitude = -95.37
            accuracy = 10f
            time = System.currentTimeMillis()
        })
    }

    private fun texts(activity: FragmentActivity) = StartPath.visibleTexts(activity.window.decorView)

    @Test
    fun firstRunWalksEveryPageAndLandsHome() {
        LocalContentServer.startShared()
        deviceWithLocation()
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) != R.id.splashFragment })
        assertEquals(R.id.onboardingFragment, StartPath.currentDestination(activity))

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val button = activity.findViewById<Button>(R.id.button)
        val titles = listOf("Choose your alerts", "Your forecast", "The latest news", "Watch the videos")
        assertEquals(titles.size, pager.adapter!!.itemCount)
        // The alert page lists its topic sections.
        assertTrue(texts(activity).toString(), StartPath.waitUntil { texts(activity).containsAll(listOf(titles[0], "News", "Weather")) })

        for ((page, title) in titles.withIndex()) {
            assertEquals(page, pager.currentItem)
            assertTrue(texts(activity).toString(), StartPath.waitUntil { title in texts(activity) })
            assertEquals(if (page == titles.lastIndex) "Start the app" else "Next", button.text.toString())
            button.performClick()
            if (page < titles.lastIndex) assertTrue("page $page", StartPath.waitUntil { pager.currentItem == page + 1 })
        }

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        val settings = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE)
        assertTrue(settings.getBoolean("pref_onboarding", false))
        // The weather page stored the device's location
        val dao = NbcRoomDatabase.getOrCreateDatabase(activity.application).recentSearchDao()
        fun deviceLatitude(): Double? { var latitude: Double? = null; onWorker { latitude = dao.getLocation("TwcLocation 1")?.latitude }; return latitude }
        assertTrue(StartPath.waitUntil { deviceLatitude() == 29.76 })
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try { return worker.submit(block).get() } finally { worker.shutdown() }
    }

    @Test
    fun aFreshInstallListsTheShippedTopicsAndAChoiceIsStoredAndPushed() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh install: the app database an earlier test opened is let go and made anew.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NbcRoomDatabase.getOrCreateDatabase(app)
        LocalContentServer.startShared()
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.onboardingFragment })
        // The start's push SDK is flying and has the topic tags synced.
        assertTrue(StartPath.waitUntil { PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UA_custom_tags_enabled", false) })

        val topics = listOf("News", "Breaking news", "Local news", "Sports", "Weather")
        assertTrue(texts(activity).toString(), StartPath.waitUntil { texts(activity).containsAll(topics) })
        val switch = views(activity.window.decorView).filterIsInstance<SwitchCompat>().single { it.text.toString() == "Breaking news" }
        assertFalse(switch.isChecked)

        switch.performClick()
        assertTrue(UAirship.shared().channel.tags.contains("breaking"))
        // The choice is stored in the tag table, where customize alerts reads it.
        val dao = NbcRoomDatabase.getDatabase().alertDao()
        assertTrue(StartPath.waitUntil { onWorker { dao.getTag(1).isUserPreferenceEnable } })
        switch.performClick()
        assertFalse(UAirship.shared().channel.tags.contains("breaking"))
        assertTrue(StartPath.waitUntil { onWorker { !dao.getTag(1).isUserPreferenceEnable } })
    }

    @Test
    fun theWeatherPageWaitsForTheLocationAnswer() {
        LocalContentServer.startShared()
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.onboardingFragment })
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val button = activity.findViewById<Button>(R.id.button)
        button.performClick()
        assertTrue(StartPath.waitUntil { pager.currentItem == 1 })

        // Location is not granted yet: the page asks for it and stays until it is answered.
        button.performClick()
        StartPath.waitUntil(1000) { false }
        assertEquals(1, pager.currentItem)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
