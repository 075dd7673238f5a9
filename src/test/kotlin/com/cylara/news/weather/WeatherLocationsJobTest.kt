/*
 * Drives the weather tab's location settings end to end under Robolectric. Each test seeds Room's
 * Location table, starts the app past onboarding with the shared local content server, and walks
 * from home to the weather tab and its locations sheet. Assertions then check three results of
 * each action: the rows Room stores, the texts the settings' lists show, and the request paths the
 * server logged. Room is touched only through onWorker. Every UI step waits on StartPath.waitUntil
 * before the next, because fragments, adapters and database writes settle asynchronously.
 */
package com.cylara.news.weather

import android.Manifest
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.media.Location
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.weather.settings.AddLocationFragment
import com.cylara.news.weather.settings.LocationSettingsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The location settings of the weather tab, reached from the app's start on a later run: adding a
 * searched location, selecting and deleting saved ones, the device's current location, and an emptied search.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherLocationsJobTest {
    /**
     * Set anew by openLocationSettings; tests read its requests log to see which forecast and
     * search calls the app made.
     */
    private lateinit var server: LocalContentServer
    /**
     * The launched activity; all() looks up fragments through its support fragment manager, so
     * find works only after openLocationSettings has set it.
     */
    private lateinit var activity: FragmentActivity
    /**
     * A getter, not a stored value, so each use asks getOrCreateDatabase for the application's
     * database instead of keeping one across tests.
     */
    private val db get() = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())

    /**
     * Runs block on a fresh single thread and waits for its result, so DAO calls stay off the
     * test's main thread, where Room refuses queries by default; an exception from block comes
     * back from get wrapped in an ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        // shutdown in finally lets the one-off thread end even when block throws.
        try { return worker.submit(block).get() } finally { worker.shutdown() }
    }

    /**
     * Builds a saved location in the city Houston, country US, from the given id, list position,
     * coordinates, state and selection; every other argument is the same for all locations built
     * here.
     */
    private fun location(placeId: String, position: Int, lat: Double, lon: Double, state: String, selected: Boolean) =
        Location(placeId, position, lat, lon, "Houston", "", "US", state, false, false, false, selected, true, true)

    /**
     * The tests compare this list's order of place ids, so the order in which the DAO returns rows
     * matters to them.
     */
    private fun stored(): List<Location> = onWorker { db.recentSearchDao().getAllLocations() }

    /** Starts the app with [saved] stored, opens the weather tab and its location settings. */
    private fun openLocationSettings(vararg saved: Location): LocationSettingsFragment {
        // The server and the onboarding flag are set before launch, so the app starts from them.
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        onWorker {
            // Clearing the table first makes saved the only stored locations, whatever an earlier
            // test left behind.
            db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
            db.recentSearchDao().insertLocations(arrayListOf(*saved))
        }
        activity = StartPath.launch().get()
        // Each wait gates the next step: the tab bar items must exist before selectTab, and the
        // weather fragment's view before its locations button is clicked.
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))
        assertTrue(StartPath.waitUntil { find<WeatherFragment>()?.view != null })
        find<WeatherFragment>()!!.binding!!.mapControls.locations.performClick()
        assertTrue(StartPath.waitUntil { find<LocationSettingsFragment>()?.view != null })
        return find<LocationSettingsFragment>()!!
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    /**
     * Returns the first fragment of type T that StartPath.fragments collects, or null while none
     * is attached, so the waits can poll for a fragment to appear or go.
     */
    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull()

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position the
     * RecyclerView has not bound; the wait covers the layout pass that binds it.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        assertTrue(StartPath.waitUntil { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The default single saved location: selected, at position 0, in TX.
     */
    private val houstonTx = location("houston", 0, 29.76, -95.37, "TX", true)

    @Test
    fun pickingASearchSuggestionSavesAndSelectsIt() {
        val settings = openLocationSettings(houstonTx)
        val suggestions = settings.binding.actionBar.recyclerView
        settings.binding.footerPanel.searchInput.setText("Hous")
        // The three matches are listed; the list scrolls in the room above the search field
        assertTrue(StartPath.waitUntil { suggestions.adapter?.itemCount == 3 && "Houston, MO" in StartPath.visibleTexts(suggestions) })

        // Picking "Houston, MO" asks to add it; adding it stores it in Room as the selected location
        suggestions.row(1).performClick()
        // The add prompt is its own fragment; waiting for it to go, then for two stored rows,
        // orders the checks after the prompt closed and the write landed.
        assertTrue(StartPath.waitUntil { find<AddLocationFragment>()?.view != null })
        find<AddLocationFragment>()!!.requireView().findViewById<View>(R.id.addLocation).performClick()
        assertTrue(StartPath.waitUntil { find<AddLocationFragment>() == null })
        assertTrue(StartPath.waitUntil { stored().size == 2 })
        // The new row is stored after the seeded one, and the selection moves off houston, so
        // exactly one row stays selected.
        assertEquals(listOf("houston", "p-houston-mo"), stored().map { it.placeId })
        assertEquals(listOf("p-houston-mo"), stored().filter { it.isSelected }.map { it.placeId })

        // The saved list shows it, the search is cleared and the forecast is fetched for it
        val saved = settings.binding.scoreRow.recyclerView
        assertTrue(StartPath.waitUntil { StartPath.visibleTexts(saved).containsAll(listOf("Houston, TX", "Houston, MO")) })
        assertEquals("", settings.binding.footerPanel.searchInput.text.toString())
        // The request carries the picked location's coordinates, 37.33 and -91.96, with the comma
        // URL-encoded as %2C.
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/widget/weather?latlng=37.33%2C-91.96") } })
    }

    @Test
    fun aSavedLocationCanBeSelectedAndDeleted() {
        // A market location; the clear below keeps it while the two rows built by location() go.
        val market = Location("TwcLocation 2", 0, 29.7, -95.4, "Houston", "77001", "US", "TX", false, false, false, false, true, false)
        val settings = openLocationSettings(market, location("houston", 1, 29.76, -95.37, "TX", true),
            location("p-houston-mo", 2, 37.33, -91.96, "MO", false))
        val saved = settings.binding.scoreRow.recyclerView
        assertTrue(StartPath.waitUntil { saved.adapter?.itemCount == 3 })

        // Tapping the MO row makes it the only selected location, and its forecast is fetched
        saved.row(2).findViewById<View>(R.id.collapsedView).performClick()
        // single throws unless exactly one row is selected, so the wait passes only when the MO
        // row is that one.
        assertTrue(StartPath.waitUntil { stored().single { it.isSelected }.placeId == "p-houston-mo" })
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/widget/weather?latlng=37.33%2C-91.96") } })

        // Clearing the list deletes the added locations; the market's own stays and takes the selection
        settings.binding.scoreRow.titleView.performClick()
        // Of the three rows only the market's is left, and the selection has moved to it.
        assertTrue(StartPath.waitUntil { stored().size == 1 })
        assertEquals("TwcLocation 2", stored().single { it.isSelected }.placeId)
        assertTrue(StartPath.waitUntil { saved.adapter?.itemCount == 1 })
    }

    /** The device location row, before the device's location was read. */
    private val deviceRow = Location("TwcLocation 1", 0, 0.0, 0.0, "", "", "US", "", false, false, false, false, false, false)

    @Test
    fun inEditModeOneOfTwoSavedLocationsIsDeletedThroughItsRow() {
        // The device row at position 0, followed by two added locations.
        val settings = openLocationSettings(deviceRow, location("houston", 1, 29.76, -95.37, "TX", true),
            location("p-houston-mo", 2, 37.33, -91.96, "MO", false))
        val saved = settings.binding.scoreRow.recyclerView
        assertTrue(StartPath.waitUntil { saved.adapter?.itemCount == 3 })

        // Tapping the device row, which still asks for location access, turns on edit mode: each
        // saved location shows its delete icon
        saved.row(0).findViewById<View>(R.id.collapsedView).performClick()
        // Null while position is not bound; isShown also needs every ancestor visible, so both
        // icons must really be on screen.
        fun deleteIcon(position: Int) = saved.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.img_info_delete)
        assertTrue(StartPath.waitUntil { deleteIcon(1)?.isShown == true && deleteIcon(2)?.isShown == true })

        // Deleting position 2 removes the MO row, leaving the device row and houston in that
        // order.
        deleteIcon(2)!!.performClick()
        assertTrue(StartPath.waitUntil { stored().size == 2 })
        assertEquals(listOf("TwcLocation 1", "houston"), stored().map { it.placeId })
        assertTrue(StartPath.waitUntil { saved.adapter?.itemCount == 2 })
    }

    @Test
    fun useMyCurrentLocationStoresTheDevicesLocation() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted and a GPS fix is simulated before the settings
        // open, so the action button below can read a location without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            android.location.Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 29.95; longitude = -95.41
                // The fix is stamped with the current wall clock and the current elapsed realtime.
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        val settings = openLocationSettings(deviceRow, houstonTx)

        settings.binding.actionButton.performClick()

        // Polls until the device row holds the simulated latitude exactly; the longitude is also
        // compared with a zero delta.
        assertTrue(StartPath.waitUntil { stored().single { it.placeId == "TwcLocation 1" }.latitude == 29.95 })
        val device = stored().single { it.placeId == "TwcLocation 1" }
        assertEquals(-95.41, device.longitude, 0.0)
        assertTrue(device.isEnabled)
    }

    @Test
    fun anEmptiedSearchShowsNoSuggestions() {
        val settings = openLocationSettings(houstonTx)
        val suggestions = settings.binding.actionBar.recyclerView
        settings.binding.footerPanel.searchInput.setText("Hous")
        assertTrue(StartPath.waitUntil { (suggestions.adapter?.itemCount ?: 0) == 3 })

        // Clearing the search field searches nothing and takes the suggestions away
        val searches = server.requests.count { it.contains("/weather/search") }
        settings.binding.footerPanel.closeIcon.performClick()
        assertTrue(StartPath.waitUntil { suggestions.adapter!!.itemCount == 0 })
        assertEquals("", settings.binding.footerPanel.searchInput.text.toString())
        assertEquals(emptyList<String>(), StartPath.visibleTexts(suggestions))
        // A condition that never holds turns this into a plain wait of the 500 timeout, giving any
        // late search time to reach the server before the count is compared.
        StartPath.waitUntil(500) { false }
        assertEquals(searches, server.requests.count { it.contains("/weather/search") })
    }

    @Test
    fun backClosesTheLocationsSheet() {
        openLocationSettings(houstonTx)
        val weather = find<WeatherFragment>()!!
        // from throws unless the container's layout params carry a BottomSheetBehavior.
        val sheet = BottomSheetBehavior.from(weather.binding!!.fragmentContainer)
        assertTrue(StartPath.waitUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED })

        // Back hides the sheet: the forecast and the map show again, and the weather tab stays
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartPath.waitUntil { sheet.state == BottomSheetBehavior.STATE_HIDDEN })
        assertTrue(weather.binding!!.weatherForecast.isShown && weather.mapView.isShown)
        // Back closes only the sheet; navigation stays on home.
        assertEquals(R.id.homeFragment, StartPath.currentDestination(activity))
    }
}
