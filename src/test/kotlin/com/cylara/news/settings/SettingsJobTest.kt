package com.cylara.news.settings

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.cylara.news.StartPath
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.notifications.AlertTagListFragment
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.weather.settings.LocationSettingsFragment
import com.nbcuni.telemundostation.houston.R
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.urbanairship.UAirship
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The settings screens as a later run reaches them from home: the settings screen (opened by the
 * navigation action the discover screen's settings button fires) and the debug settings below it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull { it.view != null }

    private fun openSettings(): SettingsFragment {
        // The discover screen's settings button (app.callbacks.ClickListener, discover-settings kind)
        StartPath.navController(activity).navigate(R.id.search_to_setting)
        assertTrue(StartPath.waitUntil { find<SettingsFragment>() != null })
        return find<SettingsFragment>()!!
    }

    /** Home's news tab → its discover button → the discover screen's [control] (settings or customize alerts). */
    private fun tapOnDiscover(control: Int) {
        assertTrue(StartPath.waitUntil { find<NewsFragment>() != null })
        find<NewsFragment>()!!.binding.menuPanel.discoverIcon!!.performClick()
        assertTrue(StartPath.waitUntil { find<DiscoverFragment>() != null })
        find<DiscoverFragment>()!!.requireView().findViewById<View>(control).performClick()
    }

    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try { return worker.submit(block).get() } finally { worker.shutdown() }
    }

    private fun <T : View> SettingsFragment.row(id: Int): T = requireView().findViewById(id)

    /** The process runs as a debug build or not: MarketUtils keeps the build type it first read, so that is set. */
    private fun debugBuild(debug: Boolean) {
        val kept = MarketUtils.Companion::class.java.getDeclaredField("isDebugLazy\$delegate").apply { isAccessible = true }.get(null)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, debug)
    }

    @Test
    fun settingsOpenFromHomeAndEachPreferenceStoresItsChoice() {
        tapOnDiscover(R.id.appSettings)
        assertTrue(StartPath.waitUntil { find<SettingsFragment>() != null })
        val settings = find<SettingsFragment>()!!
        assertEquals(R.id.settingsFragment, StartPath.currentDestination(activity))
        val store = settings.preferenceStorage
        val texts = StartPath.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Weather units", "Your Privacy Choices", "Version 7.13")))

        // Temperature unit: Fahrenheit and Celsius are stored as the settings' flag
        settings.row<RadioButton>(R.id.fahrenheit_button).performClick()
        assertTrue(store.isFahrenheit)
        settings.row<RadioButton>(R.id.celsius_button).performClick()
        assertFalse(store.isFahrenheit)

        // Video autoplay switch
        val autoplay = settings.row<View>(R.id.video_auto_play)
        val before = settings.playerUtils.isEnabled
        autoplay.performClick()
        assertEquals(!before, settings.playerUtils.isEnabled)

        // Ongoing notification: switching it on stores the choice and schedules the ongoing job;
        // the interval row then offers the intervals and stores the one picked
        val jobs = activity.getSystemService(JobScheduler::class.java)
        settings.row<View>(R.id.ongoing_notification_switch).let { if ((it as android.widget.Switch).isChecked) it.performClick() }
        assertFalse(store.isOptedOut)
        assertEquals("Off", settings.row<TextView>(R.id.alert_weather_notification_interval_current).text)
        settings.row<View>(R.id.ongoing_notification_switch).performClick()
        assertTrue(store.isOptedOut)
        assertTrue(jobs.allPendingJobs.any { it.id == 12 })
        settings.row<View>(R.id.alert_weather_notification_interval).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(2)
        assertEquals(60, store.sessionCount)
        assertEquals("1 hour", settings.row<TextView>(R.id.alert_weather_notification_interval_current).text)
        settings.row<View>(R.id.ongoing_notification_switch).performClick()
        assertFalse(jobs.allPendingJobs.any { it.id == 12 })

        // News alerts: with the app's notifications blocked, the row opens the system settings for them
        val notifications = activity.getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(false)
        settings.row<View>(R.id.news_alerts).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(activity.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        shadowOf(notifications).setNotificationsEnabled(true)

        // A legal link opens the config's page in the browser screen
        settings.row<View>(R.id.terms_of_service).performClick()
        assertTrue(StartPath.waitUntil { find<BrowserFragment>() != null })
        assertEquals("http://localhost:8480/legal/terms-of-service.html", find<BrowserFragment>()!!.requireArguments().getString("args_url"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.settingsFragment && find<SettingsFragment>() != null })

        // Weather location alerts open the location settings
        find<SettingsFragment>()!!.row<View>(R.id.weather_location_alerts).performClick()
        assertTrue(StartPath.waitUntil { find<LocationSettingsFragment>() != null })
        // and back, with nothing focused or expanded there, returns to the settings
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.settingsFragment })
    }

    @Test
    fun debugSettingsShowAndChangeTheirFlags() {
        // In a debug build the settings screen shows the way in.
        debugBuild(true)
        try {
            val row = openSettings().row<View>(R.id.debug_settings)
            assertEquals(View.VISIBLE, row.visibility)
            row.performClick()
        } finally {
            debugBuild(false)
        }
        assertTrue(StartPath.waitUntil { find<DebugPreferenceFragment>()?.listView?.adapter != null })
        val debug = find<DebugPreferenceFragment>()!!
        assertEquals("Version 7.13", find<DebugSettingsFragment>()!!.requireView().findViewById<TextView>(R.id.appVersion).text.toString())
        assertTrue((debug.listView.adapter?.itemCount ?: 0) > 0)

        // The crash-reporting switch is stored in the app's settings file under "crash"
        val prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE)
        val crash = debug.findPreference<SwitchPreference>("crash")!!
        val wasOn = crash.isChecked
        crash.performClick()
        assertEquals(!wasOn, prefs.getBoolean("crash", true))

        // The update-check switch is the settings' app-center update flag
        val updates = debug.findPreference<SwitchPreference>("auto_update_check")!!
        val checked = updates.isChecked
        assertEquals(checked, debug.preferenceStorage.isCheckForAppCenterUpdates)
        updates.performClick()
        assertEquals(!checked, debug.preferenceStorage.isCheckForAppCenterUpdates)

        // The device rows show the stored values
        assertEquals(debug.preferenceStorage.region ?: "", debug.findPreference<Preference>("uniqueDeviceId")!!.summary?.toString() ?: "")
    }

    /**
     * Discover's customize-alerts button opens the news-alert topics; switching one on there stores
     * the choice in the tag table and makes it a push tag (the row is Compose: its label's click
     * is driven through the composition's semantics).
     */
    @Test
    fun customizeAlertsOpensTheTopicsAndASwitchedTopicIsStoredAndPushed() {
        val app = RuntimeEnvironment.getApplication()
        UAirship.shared().channel.editTags().removeTag("breaking").apply()
        val db = NbcRoomDatabase.getOrCreateDatabase(app).openHelper.writableDatabase
        onWorker {
            db.execSQL("DELETE FROM Tag")
            db.execSQL("INSERT INTO Tag (id, name, enabled, isUserPreferenceEnable) VALUES (?, ?, ?, ?)", arrayOf<Any>(1, "breaking", 1, 0))
        }
        tapOnDiscover(R.id.customizeAlerts)
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.newsAlerts })
        val list = find<AlertTagListFragment>()!!.requireView().findViewById<android.view.ViewGroup>(R.id.list)
        fun breaking() = (list.getChildAt(0) as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(true)
            ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Breaking news" } == true && SemanticsActions.OnClick in n.config }
        assertTrue(StartPath.waitUntil { breaking() != null })

        breaking()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(UAirship.shared().channel.tags.contains("breaking"))
        assertTrue(StartPath.waitUntil { onWorker { db.query("SELECT isUserPreferenceEnable FROM Tag WHERE id = 1").use { it.moveToFirst() && it.getInt(0) == 1 } } })

        // Switching it off again removes the push tag and stores the choice
        breaking()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertFalse(UAirship.shared().channel.tags.contains("breaking"))
        assertTrue(StartPath.waitUntil { onWorker { db.query("SELECT isUserPreferenceEnable FROM Tag WHERE id = 1").use { it.moveToFirst() && it.getInt(0) == 0 } } })
    }
}
