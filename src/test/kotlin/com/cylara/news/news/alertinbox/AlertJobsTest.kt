/*
 * Runs the app's alert paths under Robolectric. Pushes are handed straight to the messaging
 * service, posted notifications are read from the shadow NotificationManager, and their content
 * intents are sent to capture the activity they start. @Before starts the shared local content
 * server, marks onboarding done and starts SDK components, so deliver() works before any activity
 * exists. Inbox checks read the titles of bound alert cards from the inbox RecyclerView, and
 * state() builds a debug string used as the failure message of long waits. The last test sends
 * system broadcasts and inspects the JobScheduler and shared preferences.
 */
package com.cylara.news.news.alertinbox

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.AlertCardBinding
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.NewsFragment
import com.cylara.news.service.NbcFirebaseMessagingService
import com.cylara.news.weather.twcalerts.ui.TwcNotificationActivity
import com.google.firebase.messaging.RemoteMessage
import com.nbcuni.telemundostation.houston.R
import messages.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The alert jobs as Android starts them: a push delivered to the messaging service, the tap on its
 * notification, the alert inbox on the news tab, the alert-tag settings, the weather alerts worker
 * and the boot and app-update broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
class AlertJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        StartPath.startSdkComponents()
    }

    private fun deliver(id: String, data: Map<String, String>) {
        // A fresh service is created for each delivery, and onMessageReceived is called on it
        // directly.
        val service = Robolectric.buildService(NbcFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(id).setData(data).build())
    }

    private fun all(fm: FragmentManager): List<Fragment> = StartPath.fragments(fm)

    /**
     * Unlike the news tab test's find, this one accepts any fragment that has a view, whether
     * resumed or not.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    private fun FragmentActivity.inboxTitles(): List<String> {
        val list = find<AlertInboxFragment>()?.view?.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        // Only rows currently laid out as children are read, so titles scrolled off screen are not
        // listed.
        return (0 until list.childCount).mapNotNull { card(list, list.getChildAt(it))?.title?.text?.toString() }
    }

    /**
     * Returns null for rows whose holder or binding is of another type, so mapNotNull drops them.
     */
    private fun card(list: RecyclerView, row: android.view.View): AlertCardBinding? =
        ((list.getChildViewHolder(row) as? AlertInboxBindingHolder)?.binding as? AlertCardBinding)

    private fun tabs(view: android.view.View): List<com.google.android.material.tabs.TabLayout> = when (view) {
        is com.google.android.material.tabs.TabLayout -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun FragmentActivity.alertsTab(): com.google.android.material.tabs.TabLayout.Tab? {
        val view = find<NewsFragment>()?.view ?: return null
        // Searches every TabLayout under the news view and returns the first tab labelled Alerts,
        // or null until such a tab exists.
        return tabs(view).flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }.firstOrNull { it.text == "Alerts" }
    }

    /**
     * Used only as a diagnostic message: it reports the fragment count, adapter list, child count,
     * height, visibility, stored inbox titles and pager page.
     */
    private fun FragmentActivity.state(): String {
        val f = all(supportFragmentManager).filterIsInstance<AlertInboxFragment>()
        val list = f.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        return "inbox=${f.size} view=${f.firstOrNull()?.view} items=${(list?.adapter as? AlertInboxAdapter)?.currentList} " +
            "children=${list?.childCount} h=${list?.height} vis=${list?.visibility} msgs=${AppContainer.getInstance().inbox.fetchMessages(null).map { it.title }} " +
            "pager=${find<NewsFragment>()?.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)?.currentItem}"
    }

    /**
     * Launches the class named by StartPath.LAUNCHER with the given intent and runs it through
     * setup().
     */
    private fun launchWith(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(Class.forName(StartPath.LAUNCHER).asSubclass(FragmentActivity::class.java), intent).setup().get()

    @Test
    fun tappingAPushedNotificationOpensTheAlertInboxItLinks() {
        deliver("tap-1", mapOf(
            "com.urbanairship.push.ALERT" to "Road closed on Main Street",
            "com.urbanairship.actions" to "{\"^d\":\"app://tab/news?filter=alerts\"}"
        ))
        // The last posted notification must use a channel whose id is the package name.
        val posted = shadowOf(notificationManager).allNotifications.last()
        assertEquals(app.packageName, posted.channelId)

        // Sending the content intent and then idling the main looper lets the start reach the
        // shadow application's queue of started activities.
        posted.contentIntent.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("app://tab/news?filter=alerts", opened.dataString)

        // The captured intent is launched again, because sending it only recorded the start; the
        // inbox is reached through its data link.
        val activity = launchWith(opened)
        assertTrue(activity.state(), StartPath.waitUntil { "Road closed on Main Street" in activity.inboxTitles() })
        val pager = activity.find<NewsFragment>()!!.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // The deep link must leave the news pager on page index 2.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun theAlertInboxListsMessagesNewestFirstRefreshesAndDeletes() {
        deliver("inbox-old", mapOf("com.urbanairship.push.ALERT" to "Older alert"))
        // The sleep keeps the two deliveries from happening in the same millisecond, which the
        // newest-first check relies on.
        Thread.sleep(5)
        deliver("inbox-new", mapOf("com.urbanairship.push.ALERT" to "Newer alert"))
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        // The user picks the news screen's "Alerts" tab.
        assertTrue(StartPath.waitUntil { activity.alertsTab() != null })
        activity.alertsTab()!!.view.performClick()

        assertTrue(activity.state(), StartPath.waitUntil { activity.inboxTitles().containsAll(listOf("Newer alert", "Older alert")) })
        val titles = activity.inboxTitles()
        assertTrue(titles.indexOf("Newer alert") < titles.indexOf("Older alert"))

        // Pull to refresh: the spinner stops once the list is built again.
        val inbox = activity.find<AlertInboxFragment>()!!
        val swipe = inbox.requireView() as SwipeRefreshLayout
        // Refreshing is set first, so the wait below shows that the refresh handler turns it off.
        swipe.isRefreshing = true
        // The refresh listener field is private, so it is read by reflection and called directly,
        // as a swipe would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        assertTrue(StartPath.waitUntil { !swipe.isRefreshing })

        // The card's dismiss button deletes the message from the list.
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.list)
        val older = (0 until list.childCount).mapNotNull { card(list, list.getChildAt(it)) }
            .first { it.title.text.toString() == "Older alert" }
        // Clicking the card's image dismisses it; the stored message must then be marked seen, and
        // the other card must stay.
        older.image.performClick()
        assertTrue(StartPath.waitUntil { "Older alert" !in activity.inboxTitles() })
        assertTrue(AppContainer.getInstance().inbox.getMessage("inbox-old")!!.isSeen)
        assertTrue("Newer alert" in activity.inboxTitles())
    }

    @Test
    fun aWeatherAlertPushPostsAnAlertThatOpensTheAlertScreen() {
        deliver("twc-1", mapOf("typ" to "3", "dist" to "4", "locAlias" to "Houston"))

        // In the background the alert is a notification whose tap opens the alert screen; in the
        // foreground the screen opens at once.
        shadowOf(notificationManager).getNotification(28193)?.contentIntent?.send()
        // The ?. chain sends nothing when no notification with that id exists; idling then lets
        // either start reach the started-activity queue.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TwcNotificationActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(TwcNotificationActivity::class.java, opened).setup().get()
        // The description is built from the dist and locAlias values in the push data.
        assertEquals("Lightning detected 4 miles from Houston.",
            screen.findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun bootReschedulesTheOngoingNotificationAndAnAppUpdateSkipsOnboarding() {
        val settings = (app as com.cylara.news.NbcNews).preferenceStorage
        // Opt-out is set before the boot broadcast, and the test then expects a pending job with
        // id 12 for the ongoing notification service.
        settings.isOptedOut = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as android.app.job.JobScheduler).allPendingJobs
        assertEquals(com.cylara.news.ongoingnotification.OngoingNotificationJobService::class.java.name,
            jobs.single { it.id == 12 }.service.className)

        val prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is false before the update broadcast, which
        // must set it to true.
        prefs.edit().putBoolean("pref_onboarding", false).commit()
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("pref_onboarding", false))
        // After the update, a plain launch must reach home.
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }
}
