/*
 * Exercises the app database from getOrCreateDatabase: a second call returns the same instance,
 * its file name is fixed, and its recentSearchDao saves locations, moves the selection and picks
 * the active location. DAO calls go through onWorker, which blocks the test until a single-thread
 * executor finishes the block. It then surfaces any failure from the block as an exception from
 * get.
 */
package com.cylara.news.data.room

import app.location.db.LocationDaoImpl
import app.media.Location
import com.cylara.news.StartPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class NbcRoomDatabaseTest {

    /**
     * Builds a Location at a fixed New York latitude and longitude, passing placeId a second time.
     * Only placeId, position and selected vary between calls.
     */
    private fun location(placeId: String, position: Int, selected: Boolean = false) =
        Location(placeId, position, 40.7, -74.0, placeId, "10001", "US", "NY",
            false, false, false, selected, true, true)

    /** Room refuses the main thread, as the app's own callers do; the DAO runs on a worker. */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try {
            return worker.submit(block).get()
        } finally {
            worker.shutdown()
        }
    }

    @Test
    fun theAppDatabaseSavesAndSelectsALocation() {
        val context = RuntimeEnvironment.getApplication()
        val db = NbcRoomDatabase.getOrCreateDatabase(context)
        assertSame(db, NbcRoomDatabase.getOrCreateDatabase(context))
        assertEquals("nbc_preferences.SQL", db.openHelper.databaseName)

        val dao = db.recentSearchDao()
        assertTrue(dao is LocationDaoImpl)

        val (selected, all) = onWorker {
            dao.insertLocations(arrayListOf(location("TwcLocation 2", 0, selected = true), location("123", 1)))
            // Selecting 123 clears the selected flag on TwcLocation 2, as the expected list shows.
            dao.selectLocation("123")
            dao.getSelectedLocation()?.placeId to dao.getAllLocations().map { it.placeId to it.isSelected }
        }

        assertEquals("123", selected)
        assertEquals(listOf("TwcLocation 2" to false, "123" to true), all)
    }

    @Test
    fun anEnabledDeviceLocationWithoutAPositionIsNotTheActiveOne() {
        val dao = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication()).recentSearchDao()
        onWorker {
            // The first entry has zero latitude and longitude, so the active location falls to the
            // second one.
            dao.insertLocations(arrayListOf(location("TwcLocation 1", 0).copy(latitude = 0.0, longitude = 0.0), location("TwcLocation 2", 1)))
        }
        val active = dao.observeActiveLocation()
        active.observeForever { }
        assertTrue(StartPath.waitUntil { active.value != null })
        assertEquals("TwcLocation 2", active.value!!.placeId)
    }
}
