/*
 * FragmentDataObserver's modes are tested from outside. The vendor list is shown with SDK data
 * written straight into the SDK's preference file, and its views, adapters and filter flag are
 * read after LiveData changes. The player and weather tests either launch the app against a local
 * content server and a real app database, or call the observer on a bare fragment. Tests that use
 * the database reset its private singleton field by reflection first, and the After hook clears
 * the SDK data and that field again. The watch-tab test calls AdManager.serveAds with an empty
 * list before it starts and again in finally.
 */
package app.callbacks

import android.content.Context
import android.provider.Settings
import android.view.View
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import tv.freewheel.ad.AdManager
import androidx.appcompat.app.AppCompatActivity
import adapter.GoogleVendorsAdapter
import app.consent.banner.VendorListFragment
import app.media.Location
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.weather.WeatherFragment
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The shared screen observer: the vendor list set up from its data (mode 0, hooked to the list's
 * data when its view is made) and the player's location (mode 2, hooked to the active location on
 * the watch tab's player) and the weather tab's location (any other mode).
 */
@RunWith(RobolectricTestRunner::class)
class FragmentDataObserverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use opens the file through the current test's application.
     */
    private val sdkPrefs get() = app.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)

    @After
    fun clearSdkData() {
        sdkPrefs.edit().clear().commit()
        // The locations saved here stay in the app database's singleton: the next test opens its own.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The configuration is handed to the list before show; with null the confirm button is left
     * out, as the second test checks.
     */
    private fun openVendorList(configuration: OTConfiguration?): VendorListFragment {
        // The SDK's downloaded data: an IAB template with IAB and Google vendors, no general ones.
        sdkPrefs.edit().putString(
            "OT_SDK_DATA",
            JSONObject()
                .put("bannerData", JSONObject().put("IsIabEnabled", true))
                .put("vendors", JSONObject()
                    .put("iab", JSONObject().put("1", JSONObject().put("name", "Ad Network")))
                    .put("google", JSONObject().put("g1", JSONObject().put("name", "Google Partner")).put("g2", JSONObject())))
                .toString()
        ).commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val list = VendorListFragment()
        list.otConfiguration = configuration
        list.setConsentStore(OTPublishersHeadlessSDK(activity))
        list.show(activity.supportFragmentManager, "vendors")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return list
    }

    @Test
    fun theVendorListIsSetUpFromItsDataWithItsTabs() {
        // With a configuration, even an empty one, the confirm button reads Confirm My Choices and
        // the footer is visible.
        val list = openVendorList(OTConfiguration())
        val content = list.binding.content
        assertEquals("Confirm My Choices", content.vendorsConfirmChoicesBtn.text.toString())
        assertEquals(View.VISIBLE, content.footerLayout.visibility)
        assertEquals(View.VISIBLE, content.tabLayout.visibility)
        assertEquals(View.VISIBLE, content.buttonGoogleVendors.visibility)
        // The data holds only IAB and Google vendors, and only their tab buttons are shown.
        assertEquals(View.GONE, content.buttonGeneralVendors.visibility)
        assertEquals("Filter off", content.filterVendors.contentDescription)
        // Each emission checks the all-vendors switch, which records consent for the list shown.
        assertTrue(content.allConsentToggle.isChecked)
        assertEquals(1, list.consentViewModel.consentSdk!!.getVendorConsentLocal("iab", "1"))
        assertSame(list.vendorsAdapter, content.vendorsList.adapter)
        // The one IAB vendor in the data gives one row.
        assertEquals(1, list.vendorsAdapter.itemCount)

        // The Google tab shows the Google vendors, the IAB tab the IAB ones again.
        content.buttonGoogleVendors.performClick()
        assertTrue(content.vendorsList.adapter is GoogleVendorsAdapter)
        // Google vendors g1 and g2 give two rows, even though g2 has no name.
        assertEquals(2, content.vendorsList.adapter!!.itemCount)
        content.buttonIabVendors.performClick()
        assertSame(list.vendorsAdapter, content.vendorsList.adapter)
    }

    @Test
    fun aPurposeFilterOnTheIabTabMarksTheFilterApplied() {
        val list = openVendorList(null)
        // Without a configuration there is no confirm button; the footer keeps its space.
        assertEquals(View.GONE, list.binding.content.vendorsConfirmChoicesBtn.visibility)
        assertEquals(View.INVISIBLE, list.binding.content.footerLayout.visibility)
        // Setting vendorListData to its own value makes its observer run again, now with the
        // filter map set.
        list.viewModel.selectedFilterMap.value = mapOf("C0004" to true)
        list.viewModel.vendorListData.value = list.viewModel.vendorListData.value
        val content = list.binding.content
        assertTrue(list.filterApplied)
        assertEquals("Filter on", content.filterVendors.contentDescription)
        // On the Google tab the IAB filter does not count.
        list.viewModel.selectedTab.value = "google"
        // The data is sent again after the tab change, so the observer checks the filter once more
        // with the Google tab selected.
        list.viewModel.vendorListData.value = list.viewModel.vendorListData.value
        assertEquals(false, list.filterApplied)
        assertSame(list.googleVendorsAdapter, content.vendorsList.adapter)
    }

    @Test
    fun theWatchTabsPlayerTakesTheActiveLocationForItsAds() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        // The app database singleton is cleared before launch so the app opens a new one for this
        // test.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // An animator duration scale of 0 makes animations end at once, so the waits below don't
        // depend on their timing.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        AdManager.serveAds(emptyList())
        try {
            val activity = StartPath.launch().get()
            assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
            val home = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
            assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
            // tabIndexOf finds the watch tab by its link, and selectTab's result must be true.
            assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/watch")))
            fun player() = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<PlayerFragment>().firstOrNull()
            assertTrue(StartPath.waitUntil { player()?.view != null })
            val here = Location("TwcLocation 1", 0, 29.7, -95.4, "Houston", "77001", "US", "TX", false, false, false, true, true, false)
            // Room rejects database access on the main thread by default, so the insert runs on
            // its own thread and join waits for it to finish.
            Thread { NbcRoomDatabase.getDatabase().recentSearchDao().insertLocation(here) }.apply { start(); join() }
            // The player's adTracker is expected to pick up the inserted location, recognised by
            // its place id, once the database change reaches the observer.
            assertTrue(StartPath.waitUntil { player()?.adTracker?.placeId == "TwcLocation 1" })
        } finally {
            AdManager.serveAds(emptyList())
        }
    }

    @Test
    fun theWeatherTabMovesToALocationThatFollowsARequestAndFetchesItsForecast() {
        val server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The database is opened with the app context so it can be seeded before launch.
        val db = NbcRoomDatabase.getOrCreateDatabase(app)
        Thread {
            // Existing rows are deleted so Houston is the only location and the first forecast
            // request carries its coordinates.
            db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
            db.recentSearchDao().insertLocations(arrayListOf(
                Location("houston", 0, 29.76, -95.37, "Houston", "77002", "US", "TX", false, false, false, true, true, true)))
        }.apply { start(); join() }
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        val home = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))
        fun weather() = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<WeatherFragment>().firstOrNull()
        // The coordinates appear URL-encoded in the query, with the comma as %2C.
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/widget/weather?latlng=29.76%2C-95.37") } })

        val miami = Location("miami", 1, 25.76, -80.19, "Miami", "33101", "US", "FL", false, false, false, false, true, true)
        val fragment = weather()!!
        // The flag marks a pending permission request for the observer to answer.
        fragment.locationViewModel.permissionRequested = true
        FragmentDataObserver(fragment, 3).onChanged(miami)
        // The request is answered once: the permission is recorded as asked and the flag cleared
        assertEquals(false, fragment.locationViewModel.permissionRequested)
        assertTrue(app.getSharedPreferences("permissions", Context.MODE_PRIVATE).getBoolean(fragment.locationPermission(), false))
        assertSame(miami, fragment.pendingCallback)
        assertEquals(25.76, fragment.lastLatLng!!.latitude, 0.0)
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/widget/weather?latlng=25.76%2C-80.19") } })
        // Cleared by hand, since the After hook clears only the SDK preferences.
        app.getSharedPreferences("permissions", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun thePlayerTakesTheLocationAndANullClearsIt() {
        val player = PlayerFragment()
        val location = Location("p1", 1, 29.7, -95.4, "Houston", "77001", "US", "TX", false, false, false, true, true, true)
        // With mode 2 on a bare, unattached PlayerFragment, the location goes straight into
        // adTracker.
        val observer = FragmentDataObserver(player, 2)
        observer.onChanged(location)
        assertSame(location, player.adTracker)
        // A null location is passed on, not skipped, and it clears the tracker.
        observer.onChanged(null)
        assertNull(player.adTracker)
    }
}
