/*
 * Tests the weather-alert registration pieces without the app running them: AlertsWorkScheduler
 * and AlertsTokenStore over shared settings, and a TwcAlertsWorker built by hand and called
 * through doWork. registerMarket installs a fixed MarketUtils before each test. The worker tests
 * vary only the stored token and the config that ConfigUtils reads, and they assert which
 * ListenableWorker.Result comes back. The scheduler test uses the real WorkManager and looks up
 * the unique work by its name.
 */
package com.cylara.news.weather.alerts

import android.app.Application
import com.cylara.news.StartPath
import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.config.AppConfig
import app.config.Configurations
import app.config.WeatherConfig
import app.config2.ConfigDataStore2
import app.consent2.DefaultLocationHelper
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/** Weather-alert registration: what the scheduler queues and when the worker gives up or is done. */
@RunWith(RobolectricTestRunner::class)
class TwcAlertsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the storage is built on first use, after setup; the worker and the assertions share
     * this one instance over the preferences file named test.
     */
    private val settings by lazy { SharedPreferenceStorage(app, lazy { app.getSharedPreferences("test", Context.MODE_PRIVATE) }) }

    @Before
    fun registerMarket() {
        StartPath.startSdkComponents()
        // Every field is fixed, so the code under test sees the same market and build in whichever
        // test runs.
        MarketUtils.source = object : MarketUtils {
            override val versionName = "7.13"
            override val isPortraitOnly = false
            override val isPhone = true
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = false
            override val language = "en"
            override val flavor = "nbc"
        }
    }

    /**
     * Wraps config in a ConfigDataStore2 backed by a state flow; filterNotNull means a null config
     * emits nothing, which leaves ConfigUtils unloaded.
     */
    private fun configUtils(config: AppConfig?): ConfigUtils {
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow(config)
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        return ConfigUtils(store).also { utils ->
            val deadline = System.currentTimeMillis() + 5_000
            // Polls up to 5 seconds for ConfigUtils to load the config; skipped for null, which
            // would never load.
            while (config != null && !utils.isLoaded() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        }
    }

    private fun worker(configUtils: ConfigUtils): TwcAlertsWorker {
        val executor = Executors.newSingleThreadExecutor()
        // Hand-built parameters: random id, no input data or tags, run attempt and generation 0.
        // The factory creates no workers and both updaters finish at once, because doWork is
        // called directly and not through WorkManager.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) }
        )
        // The worker reads the same settings the tests write the token into.
        return TwcAlertsWorker(app, params, settings, configUtils, DefaultLocationHelper())
    }

    @Test
    fun schedulingQueuesOneRegistrationThatNeedsTheNetworkAndStoppingLeavesNoneToRun() {
        // initialize throws if WorkManager is already set up in this process, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        val scheduler = AlertsWorkScheduler(settings, workManager)

        // The token is saved before scheduling, and refreshAlerts follows schedule; the checks
        // below expect exactly one unfinished request, so the second call must not add another.
        scheduler.tokenStore.saveToken("token-1")
        scheduler.schedule()
        scheduler.refreshAlerts()

        assertEquals("token-1", settings.fcmToken)
        // Finished work may stay listed under the same name, so only unfinished entries are
        // counted.
        val queued = workManager.getWorkInfosForUniqueWork(AlertsWorkScheduler.WORK_NAME).get()
            .filter { !it.state.isFinished }
        assertEquals(1, queued.size)
        assertEquals(NetworkType.CONNECTED, queued.single().constraints.requiredNetworkType)
        assertTrue(TwcAlertsWorker::class.java.name in queued.single().tags)

        // Cancellation settles asynchronously, so the states are polled for up to 5 seconds before
        // the final check.
        scheduler.stopAlerts()
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline &&
            !workManager.getWorkInfosForUniqueWork(AlertsWorkScheduler.WORK_NAME).get().all { it.state.isFinished }
        ) Thread.sleep(20)
        assertTrue(workManager.getWorkInfosForUniqueWork(AlertsWorkScheduler.WORK_NAME).get().all { it.state.isFinished })
    }

    @Test
    fun aMissingTaskTokenKeepsTheSavedOne() {
        val store = AlertsTokenStore(settings)
        store.saveToken("token-1")
        // Saving null leaves the stored token in place.
        store.saveToken(null)
        assertEquals("token-1", store.token)
    }

    @Test
    fun withoutATokenThereIsNothingToRegister() {
        // No token was stored in these settings, and the worker reports failure, not retry.
        val result = runBlocking { worker(configUtils(AppConfig(configurations = Configurations()))).doWork() }
        assertEquals(ListenableWorker.Result.failure(), result)
    }

    @Test
    fun beforeTheConfigArrivesTheWorkerTriesAgainLater() {
        settings.fcmToken = "token-1"
        // With a null config ConfigUtils never loads, and the worker asks to be retried.
        val result = runBlocking { worker(configUtils(null)).doWork() }
        assertEquals(ListenableWorker.Result.retry(), result)
    }

    @Test
    fun aConfigWithoutARegisterEndpointEndsTheWork() {
        settings.fcmToken = "token-1"
        val configurations = Configurations()
        // Sets the declared field weather on Configurations by reflection to a WeatherConfig built
        // with its defaults, giving a loaded config that has no register endpoint.
        Configurations::class.java.getDeclaredField("weather").apply { isAccessible = true }
            .set(configurations, WeatherConfig())
        val result = runBlocking { worker(configUtils(AppConfig(configurations = configurations))).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
    }
}
