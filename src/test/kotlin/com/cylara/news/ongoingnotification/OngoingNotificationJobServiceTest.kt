/*
 * OngoingNotificationJobService is run through Robolectric's service controller with its fields
 * assigned by hand. A WeatherRepository and a ConfigUtils both point at a LocalContentServer
 * serving stubs/data/localserver, preferences sit in a "test" file, and the NbcRoomDatabase is
 * made anew for each test. onStartJob gets reflectively built JobParameters, and then the main
 * looper is idled until a notification appears or the job reports finished. The opt-out flag and
 * whether a location is stored pick among three outcomes: a posted ongoing notification, a
 * finished job that asks to be rescheduled, or onStartJob returning false.
 */
package com.cylara.news.ongoingnotification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.os.Looper
import app.config.AppConfig
import app.auth.Result
import app.config2.ConfigDataStore2
import app.consent2.DefaultLocationHelper
import app.media.Location
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ongoing weather notification job as JobScheduler runs it, with the config the local server
 * serves, reading the forecast and the weather icon from it. Fields are set by hand until the service graph is joined.
 */
@RunWith(RobolectricTestRunner::class)
class OngoingNotificationJobServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the storage is built on first use inside a test, after setUp has run.
     */
    private val settings by lazy { SharedPreferenceStorage(app, lazy { app.getSharedPreferences("test", Context.MODE_PRIVATE) }) }
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var server: LocalContentServer
    private lateinit var db: NbcRoomDatabase

    @Before
    fun setUp() {
        // A tablet market in English is set before anything in the test reads MarketUtils.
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
        // Its own server at the served config's port, stopped after: the start path's tests in this process start theirs.
        server = LocalContentServer(java.io.File("stubs/data/localserver"), LocalContentServer.DEFAULT_PORT).also { it.start() }
        // Dropping the singleton gives each test a database with no stored locations.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        db = NbcRoomDatabase.getOrCreateDatabase(app)
    }

    /** Room refuses database work on the main thread, as the app's own callers avoid it. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Inserts the location off the main thread through io.
     */
    private fun store(location: Location) = io { db.recentSearchDao().insertLocation(location) }

    @After
    fun tearDown() {
        // The next test's application registers its own market again (a set source is never replaced).
        MarketUtils.source = null
        // Dropped, not closed: work of the app's start may still be reading it on a background thread.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.stop()
    }

    /**
     * Fetches the config once from the local server and puts it in a StateFlow-backed store. It
     * then polls isLoaded for up to 5 s before returning ConfigUtils. The cast throws if the fetch
     * was not a Success.
     */
    private fun configUtils(): ConfigUtils {
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        // The config the app fetches from the local server: its weather data endpoint and icon template.
        store.state.value = (runBlocking { ApiClient(app, server.baseUrl, "", "").service.fetchConfig() } as Result.Success).data
        return ConfigUtils(store).also { utils ->
            val deadline = System.currentTimeMillis() + 5_000
            while (!utils.isLoaded() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        }
    }

    /** JobScheduler's parameters for job 12 (the framework builds them; its constructor is hidden). */
    private fun jobParameters(): JobParameters {
        // Takes the constructor with the most parameters. Every Int parameter gets 12, Boolean
        // false, Long 0, and every reference parameter null.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map {
            when (it) {
                Int::class.javaPrimitiveType -> 12
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    private fun startedJob(): OngoingNotificationJobService {
        val controller = Robolectric.buildService(OngoingNotificationJobService::class.java)
        controller.get().apply {
            // These fields are assigned on the instance before create(), so onCreate already sees
            // them.
            injected = true
            repository = WeatherRepository(ApiClient(app, server.baseUrl, "", ""))
            preferenceStorage = settings
            configUtils = configUtils()
            locationHelper = DefaultLocationHelper()
        }
        return controller.create().get()
    }

    /**
     * Idles the main looper every 20 ms for up to 10 s; a timeout is left to the assertions that
     * follow.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun jobPostsTheOngoingWeatherNotificationForTheSelectedMarket() {
        // Opted out is the case in which the job does work; the last test shows that false means
        // no work.
        settings.isOptedOut = true
        store(
            Location("TwcLocation 2", 1, 29.76, -95.37, "Houston", "77002", "US", "TX", false, false, false, true, true, false)
        )
        val job = startedJob()

        assertTrue(job.onStartJob(jobParameters()))

        awaitMain { shadowOf(notificationManager).allNotifications.isNotEmpty() }
        // The notification is looked up by id 328.
        val posted = shadowOf(notificationManager).getNotification(328)
        assertNotNull(posted)
        assertEquals("com.cylara.news.ONGOING_NOTIFICATION", posted.channelId)
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertTrue(posted.flags and Notification.FLAG_NO_CLEAR != 0)
        // The latlng in the weather request equals the stored location's coordinates, which shows
        // that the job read them from the database.
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/widget/weather?latlng=29.76,-95.37") })
        assertTrue(server.requests.contains("/weather/icons/dark/partly-cloudy.png"))
        // savedIntent is the Intent wrapped by the notification's content PendingIntent.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.cylara.news.HomeActivity", tap.component!!.className)
        assertTrue(tap.getBooleanExtra("isOngoing", false))
        awaitMain { shadowOf(job).isJobFinished }
        // After a successful post the job finishes without asking to run again.
        assertEquals(false, shadowOf(job).isRescheduleNeeded)
    }

    @Test
    fun withoutAStoredLocationTheJobAsksToRunAgainAndPostsNothing() {
        settings.isOptedOut = true
        val job = startedJob()

        assertTrue(job.onStartJob(jobParameters()))

        awaitMain { shadowOf(job).isJobFinished }
        // With no stored location the job finishes but asks to be rescheduled.
        assertTrue(shadowOf(job).isRescheduleNeeded)
        assertEquals(0, shadowOf(notificationManager).allNotifications.size)
    }

    @Test
    fun optedInUsersGetNoJobWork() {
        settings.isOptedOut = false
        // Returning false from onStartJob tells JobScheduler that no work is pending.
        assertEquals(false, startedJob().onStartJob(jobParameters()))
    }
}
