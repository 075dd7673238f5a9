/*
 * Runs push messages end to end under Robolectric. Each goes through PushMessageHandler and then,
 * for a tap, through PushNotifyReceiver. The tests check the posted notification, the activity its
 * tap starts and the entry left in the inbox. The inbox comes from the AppContainer singleton and
 * outlives single tests, so the ordering test filters fetched messages by its own ids before
 * comparing.
 */
package push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.news.alertinbox.MessageDateComparator
import com.cylara.news.news.notifications.airship.receiver.PushNotifyReceiver
import com.google.firebase.messaging.RemoteMessage
import messages.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertsPushMessageHandlerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of this manager keeps every posted notification for inspection.
     */
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The market the application class would register at start: an English-language phone build. */
    @Before
    fun registerMarket() {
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

    /** The next test's application registers its own market again (a set source is never replaced). */
    @After
    fun unregisterMarket() {
        MarketUtils.source = null
    }

    /**
     * Each push carries a fixed message id, which is the key later used to find it in the inbox.
     */
    private fun push(id: String, data: Map<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(id).setData(data).build()

    @Test
    fun deliveredPushIsPostedOnTheAppChannelAndTapOpensItsLink() {
        // The alert key carries the notification text, and the actions JSON carries the link the
        // tap is expected to open.
        PushMessageHandler.handle(app, push("m1", mapOf(
            "com.urbanairship.push.ALERT" to "Storm warning downtown",
            "com.urbanairship.actions" to "{\"^d\":\"app://tab/news?filter=alerts\"}"
        )))

        // single() fails if the handler posted no notification or more than one.
        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals(app.packageName, posted.channelId)
        assertEquals("Storm warning downtown", shadowOf(posted).contentText)

        // The intent saved in the content PendingIntent is what a user tap would deliver; it
        // targets PushNotifyReceiver and is handed to it directly.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(PushNotifyReceiver::class.java.name, tap.component!!.className)
        PushNotifyReceiver().onReceive(app, tap)

        // The tap starts a VIEW activity limited to this app's package, with the original push
        // data kept in a bundle extra.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("app://tab/news?filter=alerts", opened.dataString)
        assertEquals(app.packageName, opened.`package`)
        assertEquals("Storm warning downtown",
            opened.getBundleExtra("push_notification_content")!!.getString("com.urbanairship.push.ALERT"))
        // The handler also stores the push in the inbox under its message id, with the alert text
        // as its title.
        assertEquals("Storm warning downtown", AppContainer.getInstance().inbox.getMessage("m1")!!.title)
    }

    @Test
    fun pushWithoutAlertTextIsSilent() {
        // A content-available push without an alert key posts nothing and stores nothing.
        PushMessageHandler.handle(app, push("silent", mapOf("content-available" to "1")))

        assertEquals(0, shadowOf(notificationManager).allNotifications.size)
        assertNull(AppContainer.getInstance().inbox.getMessage("silent"))
    }

    @Test
    fun inboxListsReceivedMessagesNewestFirstAndDropsSeenOnes() {
        PushMessageHandler.handle(app, push("old", mapOf("com.urbanairship.push.ALERT" to "first")))
        // The short sleep keeps the two receive times apart, so the date order between them is
        // defined.
        Thread.sleep(5)
        PushMessageHandler.handle(app, push("new", mapOf("com.urbanairship.push.ALERT" to "second")))

        val inbox = AppContainer.getInstance().inbox
        val ordered = inbox.fetchMessages(null).filter { it.messageId in setOf("old", "new") }
            .sortedWith(MessageDateComparator())
        assertEquals(listOf("second", "first"), ordered.map { it.title })

        // Once new is marked seen, only old is left among the unseen messages.
        AppContainer.getInstance().messageCenter.markSeen(hashSetOf("new"))
        val unseen = inbox.fetchMessages(null).filter { it.messageId in setOf("old", "new") }
            .filterNot { it.isSeen }.sortedWith(MessageDateComparator())
        assertEquals(listOf("first"), unseen.map { it.title })
    }

    @Test
    fun tappedWeatherAlertOpensTheAlertScreenWithItsText() {
        // A weather alert tap carries its own action and type; the receiver sends it to the alert
        // activity instead of a VIEW intent.
        val tap = Intent(app, PushNotifyReceiver::class.java)
            .setAction("TWC_NOTIFICATION_ACTION")
            .putExtra("typ", "3")
            .putExtra("ALERT_MESSAGE", "Lightning detected 5 miles from Houston.")

        PushNotifyReceiver().onReceive(app, tap)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.cylara.news.weather.twcalerts.ui.TwcNotificationActivity", opened.component!!.className)
        // The text is moved from ALERT_MESSAGE to args_alert_message, and typ is passed on
        // unchanged.
        assertEquals("Lightning detected 5 miles from Houston.", opened.getStringExtra("args_alert_message"))
        assertEquals("3", opened.getStringExtra("typ"))
    }
}
