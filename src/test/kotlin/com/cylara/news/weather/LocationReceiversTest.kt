/*
 * Calls the location receivers' onReceive directly with the intents Android would send, then
 * checks the effects in the Room database, WorkManager and JobScheduler. setUp installs fixed
 * MarketUtils values and clears the database class's private static instance by reflection, so
 * each test opens a new database; tearDown clears both again. The receivers finish their work off
 * the test thread, so awaitMain polls a condition for up to 10 s while draining the main looper.
 * Database reads go through io because Room rejects queries on the main thread.
 */
package com.cylara.news.weather

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.media.Location
import com.cylara.news.BootUpReceiver
import com.cylara.news.NbcNews
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.ongoingnotification.OngoingNotificationJobService
import com.cylara.news.weather.alerts.AlertsWorkScheduler
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.location.Location as AndroidLocation

/**
 * The location receivers as Android delivers their broadcasts. Their Hilt bases would inject the
 * fields from the application's graph, as they do when Android delivers a broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class LocationReceiversTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /** The app's own settings, the ones the graph hands the receivers. */
    private val settings by lazy { (app as NbcNews).preferenceStorage }
    private lateinit var db: NbcRoomDatabase

    @Before
    fun setUp() {
        MarketUtils.source = object : MarketUtils {
            override val versionName = "7.13"
            override val isPortraitOnly = false
            override val isPhone = false
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = true
            override val language = "en"
            override val flavor = "nbc"
        }
        // Sets the private static "instance" field to null, so getOrCreateDatabase below builds a
        // new database instead of reusing the last test's.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        db = NbcRoomDatabase.getOrCreateDatabase(app)
    }

    /** Room refuses database work on the main thread, as the app's own callers avoid it. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun store(location: Location) = io { db.recentSearchDao().insertLocation(location) }

    /** The database is dropped, so the next start opens a new one. */
    @After
    fun tearDown() {
        // The next test's application registers its own market again (a set source is never replaced).
        MarketUtils.source = null
        // Dropped, not closed: work of the app's start may still be reading it on a background thread.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun gpsRow(lat: Double, lon: Double, enabled: Boolean = true) =
        Location("TwcLocation 1", 0, lat, lon, "Your location", "", "US", "", false, false, false, true, enabled, false)

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Returns quietly on timeout; the assertions that follow report the failure.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun workManager(): WorkManager = WorkManager.getInstance(app)

    private fun pendingOngoingJob() =
        (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
            .singleOrNull { it.id == 12 }

    @Test
    fun backgroundLocationUpdateStoresTheNewPositionAndRefreshesAlerts() {
        val dao = db.recentSearchDao()
        store(gpsRow(29.76, -95.37))
        val receiver = LocationUpdatesBroadcastReceiver()
        val moved = AndroidLocation("fused").apply { latitude = 29.95; longitude = -95.37 }
        // Carries a LocationResult with one location whose latitude moved from 29.76 to 29.95; the
        // longitude is unchanged.
        val intent = Intent("com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES")
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(moved)))

        receiver.onReceive(app, intent)
        val workManager = workManager()

        // Waits until the stored row shows the new latitude, then asserts it exactly.
        awaitMain { io { dao.getLocation("TwcLocation 1")!!.latitude } == 29.95 }
        assertEquals(29.95, io { dao.getLocation("TwcLocation 1")!!.latitude }, 0.0)
        awaitMain { workManager.getWorkInfosForUniqueWork(AlertsWorkScheduler.WORK_NAME).get().isNotEmpty() }
        val work = workManager.getWorkInfosForUniqueWork(AlertsWorkScheduler.WORK_NAME).get().single()
        // The alerts work may already have run by the time it is read, so a running or finished
        // state passes as well as an enqueued one.
        assertTrue(work.state == WorkInfo.State.ENQUEUED || work.state == WorkInfo.State.RUNNING || work.state.isFinished)
    }

    @Test
    fun locationProvidersChangingSchedulesTheOngoingNotificationWhenAGpsLocationIsStored() {
        store(gpsRow(29.76, -95.37))
        // Settings are written before onReceive so the receiver reads them when it decides to
        // schedule.
        settings.isOptedOut = true
        settings.sessionCount = 30
        val receiver = GpsLocationReceiver()

        receiver.onReceive(app, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))

        awaitMain { pendingOngoingJob() != null }
        val job = pendingOngoingJob()!!
        assertEquals(OngoingNotificationJobService::class.java.name, job.service.className)
        // 30 minutes is 30 × 60 × 1000 = 1,800,000 ms; the job must also persist across reboots.
        assertEquals(30 * 60 * 1000L, job.intervalMillis)
        assertTrue(job.isPersisted)
    }

    @Test
    fun withoutAStoredGpsLocationNothingIsScheduled() {
        store(gpsRow(0.0, 0.0, enabled = false))
        settings.isOptedOut = true
        val receiver = GpsLocationReceiver()

        receiver.onReceive(app, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        // Absence has no condition to wait on, so the test gives the receiver ten rounds of idling
        // and 30 ms sleeps before checking.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

        assertEquals(null, pendingOngoingJob())
    }

    @Test
    fun bootSchedulesTheOngoingNotification() {
        settings.isOptedOut = true
        settings.sessionCount = 15
        val receiver = BootUpReceiver()

        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // Checked right after onReceive with no waiting, so the boot receiver must schedule the
        // job before it returns.
        assertEquals(OngoingNotificationJobService::class.java.name, pendingOngoingJob()!!.service.className)
    }
}
