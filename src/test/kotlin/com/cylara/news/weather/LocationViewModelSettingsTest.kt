/*
 * Seeds the Location table with four rows ("TwcLocation 1", "TwcLocation 2", a selected "miami"
 * and "dallas"), then runs LocationViewModel's clearLocations and updateDefaultLocation and checks
 * which rows remain and which is selected. ConfigUtils gets a store whose flow never emits, and
 * the ApiClient points at a localhost URL. The view model writes asynchronously, so waitFor polls
 * the stored rows for up to 5 s while idling the main looper.
 */
package com.cylara.news.weather

import app.media.Location
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.api.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** The location settings screen's "clear all" and "default location" actions on the stored locations. */
@RunWith(RobolectricTestRunner::class)
class LocationViewModelSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = NbcRoomDatabase.getOrCreateDatabase(app)
    private lateinit var viewModel: LocationViewModel

    private fun location(placeId: String, position: Int, selected: Boolean = false) =
        Location(placeId, position, 40.7, -74.0, placeId, "10001", "US", "NY",
            false, false, false, selected, true, true)

    /**
     * Runs block on a new single-thread executor and blocks on its result, keeping Room work off
     * the test thread; the executor is shut down even when block throws.
     */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try { return worker.submit(block).get() } finally { worker.shutdown() }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Pairs each placeId with its selected flag, in the order the DAO returns the rows.
     */
    private fun stored() = onWorker { db.recentSearchDao().getAllLocations().map { it.placeId to it.isSelected } }

    @Before
    fun setUp() {
        onWorker {
            // getOrCreateDatabase can hand back an existing instance, so the table is emptied
            // first to give every test the same four rows.
            db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
            db.recentSearchDao().insertLocations(arrayListOf(
                location("TwcLocation 1", 0), location("TwcLocation 2", 1),
                location("miami", 2, selected = true), location("dallas", 3)))
        }
        val configUtils = ConfigUtils(object : app.config2.ConfigDataStore2 {
            override val configFlow = emptyFlow<app.config.AppConfig>()
            override suspend fun setConfig(config: app.config.AppConfig?) {}
        })
        viewModel = LocationViewModel(WeatherRepository(ApiClient(app, "http://localhost/", "", "")),
            WeatherLocationUpdateUtils(app), configUtils)
    }

    @Test
    fun clearingLocationsKeepsTheDeviceAndMarketRowsAndMovesTheSelectionToTheMarketRow() {
        viewModel.clearLocations()
        waitFor { stored().size == 2 }
        // Only the two TwcLocation rows survive, and the selection moves from "miami" to
        // "TwcLocation 2".
        assertEquals(listOf("TwcLocation 1" to false, "TwcLocation 2" to true), stored())
    }

    @Test
    fun defaultLocationBecomesTheOnlySelectedOne() {
        viewModel.updateDefaultLocation()
        // Waits until "TwcLocation 2" is selected, then checks that no other row still is.
        waitFor { stored().first { it.first == "TwcLocation 2" }.second }
        assertEquals(listOf("TwcLocation 2"), stored().filter { it.second }.map { it.first })
    }
}
