/*
 * Wires a DisplayController to a CampaignRepository fed by three EventStreams. Trampoline
 * schedulers and a same-thread Executor make each emit fully handled before the next line runs. A
 * fake FirebaseInAppMessagingDisplay stores each message with its callbacks in shown, and a
 * Listener callback records impressions, clicks and dismissals in heard. The tests cover which
 * events trigger a campaign, when display is blocked, how callbacks reach the listener, and the
 * installation id logged at start.
 */
package app.inappmessaging

import android.app.Application
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import display.InAppMessageListener
import fc.a_2
import fc.d_2
import fc.f_2
import fc.i_2
import fc.n_2
import installations.Installations
import io.reactivex.schedulers.Schedulers
import messaging.AppSchedulers
import messaging.CampaignRepository
import messaging.EventsHolder
import messaging.Listener
import messaging.Renderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import streams.EventStream
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DisplayControllerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val analyticsEvents = EventStream<String>()
    private val triggerEvents = EventStream<String>()
    private val foregroundEvents = EventStream<String>()
    /**
     * Analytics events reach the repository through EventsHolder, while trigger and foreground
     * events go in directly. Both scheduler slots use trampoline, so work runs on the emitting
     * thread.
     */
    private val repository = CampaignRepository(
        EventsHolder(analyticsEvents), triggerEvents, foregroundEvents,
        AppSchedulers(Schedulers.trampoline(), Schedulers.trampoline())
    )
    private val heard = mutableListOf<String>()
    private val listener = Listener().apply {
        addCallback(object : Listener.Callback {
            override fun onImpression(message: i_2) { heard += "shown" }
            override fun onClick(message: i_2, action: a_2) { heard += "click ${action.a}" }
            override fun onDismiss(message: i_2, dismissType: InAppMessagingDismissType) { heard += "dismiss $dismissType" }
        })
    }
    private val shown = mutableListOf<Pair<i_2, FirebaseInAppMessagingDisplayCallbacks>>()
    private val display = FirebaseInAppMessagingDisplay { message, callbacks -> shown += message to callbacks }

    private val card = f_2(n_2("Rate us"), null, a_2("https://example.org/rate", d_2(n_2("OK"))), null)

    /**
     * Each call builds a new controller over the same repository and listener and sets the fake
     * display on it.
     */
    private fun controller() = DisplayController(
        repository, Installations(app), listener, Renderer(listener), Executor { it.run() }
    ).apply { display = this@DisplayControllerTest.display }

    /**
     * Suppression lives on the shared FirebaseInAppMessaging instance, so it is reset after each
     * test to keep it from reaching the next one.
     */
    @After
    fun unsuppress() {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
    }

    @Test
    fun triggeredCampaignIsShownAndItsCallbacksReportToTheListener() {
        repository.addCampaign("app_launch", card)
        val controller = controller()
        // displayed must be true before the trigger, or the message is dropped, as the second test
        // shows.
        controller.displayed = true

        triggerEvents.emit("app_launch")

        assertEquals(listOf<i_2>(card), shown.map { it.first })
        val callbacks = shown.single().second as InAppMessageListener
        // Per the assertion below, the second impression is not reported again, and the dismissal
        // after the click adds nothing to heard.
        callbacks.impressionDetected()
        callbacks.impressionDetected()
        callbacks.messageClicked(card.g)
        callbacks.inAppMessageDismissed(InAppMessagingDismissType.CLICK)
        assertEquals(listOf("shown", "click https://example.org/rate"), heard)
    }

    @Test
    fun messagesAreDroppedBeforeAnActivityIsShownAndWhileSuppressed() {
        repository.addCampaign("app_launch", card)
        val controller = controller()

        // This emit comes while displayed is still false, and the next one while messages are
        // suppressed. Neither is queued for later: after the third emit only one message has been
        // shown.
        triggerEvents.emit("app_launch")
        controller.displayed = true
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
        triggerEvents.emit("app_launch")
        assertTrue(shown.isEmpty())

        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        triggerEvents.emit("app_launch")
        assertEquals(1, shown.size)
    }

    @Test
    fun analyticsAndForegroundEventsTriggerCampaignsAndOtherEventsShowNothing() {
        repository.addCampaign("article_read", card)
        repository.addCampaign(CampaignRepository.ON_FOREGROUND, card)
        controller().displayed = true

        // No campaign is registered for this event, so nothing shows. The matching analytics event
        // and the foreground event then each show the card, giving two.
        analyticsEvents.emit("video_start")
        assertTrue(shown.isEmpty())
        analyticsEvents.emit("article_read")
        foregroundEvents.emit(CampaignRepository.ON_FOREGROUND)
        assertEquals(2, shown.size)
    }

    @Test
    fun startingTheControllerLogsTheInstallationIdWhichStaysTheSame() {
        ShadowLog.clear()
        controller()
        // Two separate Installations instances give the same id, and the controller built above
        // has already logged that id under the FIAM.Headless tag.
        var first: String? = null
        Installations(app).getId().e(Executor { it.run() }) { first = it }
        var again: String? = null
        Installations(app).getId().e(Executor { it.run() }) { again = it }

        assertEquals(first, again)
        assertTrue(ShadowLog.getLogsForTag("FIAM.Headless").any {
            it.msg == "Starting InAppMessaging runtime with Installation ID $first"
        })
    }
}
