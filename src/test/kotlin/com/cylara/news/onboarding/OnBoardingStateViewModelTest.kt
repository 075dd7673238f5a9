/*
 * Three enabled tags are seeded: 1 "breaking", 4 "weather" and 9 "traffic". An
 * OnBoardingStateViewModel built on PushNotificationTagsManager is then observed until its first
 * OnBoardingState, and alertSelectionState is unpacked into DataIndex rows, where type 1 marks a
 * header row and type 2 a tag row. The device kind reaches the code through MarketUtils.source,
 * which rows sets and tearDown clears.
 */
package com.cylara.news.onboarding

import android.app.Application
import app.alerts.DataIndex
import app.auth.Result
import app.config.AppConfig
import app.config2.ConfigDataStore2
import app.onboarding.OnBoardingState
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** The onboarding alert page's list: the tag table, grouped into News and (off phones) Weather. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingStateViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A fake MarketUtils in which isPhone and isTablet are always opposites.
     */
    private fun market(phone: Boolean) = object : MarketUtils {
        override val versionName = "1.0"
        override val isPortraitOnly = false
        override val isPhone = phone
        override val isInternalBuild = false
        override val isDebug = false
        override val isTablet = !phone
        override val language = "en"
        override val flavor = "test"
    }

    /**
     * The flow is filtered for non-null values, so configFlow emits nothing until setConfig
     * receives a config; nothing in these tests calls it.
     */
    private val store = object : ConfigDataStore2 {
        val state = MutableStateFlow<AppConfig?>(null)
        override val configFlow = state.filterNotNull()
        override suspend fun setConfig(config: AppConfig?) { state.value = config }
    }

    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try {
            return worker.submit(block).get()
        } finally {
            worker.shutdown()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun rows(phone: Boolean): Pair<OnBoardingStateViewModel, List<DataIndex>> {
        // The market is set before the database and the view model are built.
        MarketUtils.source = market(phone)
        // The app database an earlier test left open still holds the rows it last observed: open a new one.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val db = NbcRoomDatabase.getOrCreateDatabase(app)
        onWorker {
            val sql = db.openHelper.writableDatabase
            sql.execSQL("DELETE FROM Tag")
            listOf(1 to "breaking", 4 to "weather", 9 to "traffic").forEach { (id, name) ->
                sql.execSQL("INSERT INTO Tag (id, name, enabled, isUserPreferenceEnable) VALUES (?, ?, 1, 0)", arrayOf<Any>(id, name))
            }
        }
        val tags = PushNotificationTagsManager(app)

        val viewModel = OnBoardingStateViewModel(tags, store, app)
        var state: OnBoardingState? = null
        viewModel.onBoardingLiveData.observeForever { state = it }
        waitFor { state != null }
        // The cast makes the test fail unless the alert list loaded as a Success.
        return viewModel to (state!!.alertSelectionState as Result.Success).data
    }

    @After
    fun tearDown() {
        MarketUtils.source = null
    }

    @Test
    fun offPhonesNewsAndWeatherTagsAreListedUnderTheirHeadersAndASwitchIsSaved() {
        // takeOff comes first so that UAirship.shared() has a channel when the preference change
        // edits tags.
        UAirship.takeOff(app)
        val (viewModel, rows) = rows(phone = false)

        // Off phones the rows are: header News, breaking, traffic, header Weather, weather, which
        // gives the types 1, 2, 2, 1, 2; traffic falls under News.
        assertEquals(listOf(1, 2, 2, 1, 2), rows.map { it.type })
        // Labels come from the shipped topic list; a tag it does not name gets an empty label.
        assertEquals(listOf("News", "Breaking news", "", "Weather", "Severe weather"), rows.map { it.tag.label })
        assertEquals(listOf("breaking", "traffic", "weather"), rows.filter { it.type == 2 }.map { it.tag.name })

        // rows[4] is the weather tag, id 4.
        viewModel.onPreferenceChange(rows[4].tag, true)
        assertTrue("weather" in UAirship.shared().channel.tags)
        val dao = NbcRoomDatabase.getDatabase().alertDao()
        // The channel tag is asserted at once, while the table write is waited for, since it lands
        // asynchronously.
        waitFor { onWorker { dao.getTag(4).isUserPreferenceEnable } }
        assertTrue(onWorker { dao.getTag(4).isUserPreferenceEnable })

        viewModel.onPreferenceChange(rows[4].tag, false)
        assertTrue("weather" !in UAirship.shared().channel.tags)
    }

    @Test
    fun phonesListNewsTagsOnly() {
        val (_, rows) = rows(phone = true)
        // On phones only the News header and its two tags remain: breaking, then traffic with its
        // empty label.
        assertEquals(listOf("News", "Breaking news", ""), rows.map { it.tag.label })
    }
}
