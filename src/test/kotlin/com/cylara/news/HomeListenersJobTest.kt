/*
 * Drives the home screen's listeners and a few layout helpers under Robolectric and checks what
 * each one changes. Most tests first call startHome, which starts the shared local content server,
 * marks onboarding done and launches the app through StartPath, so navigation ends on home with
 * its tabs loaded. Each test then feeds one listener or observer an input and reads the effect
 * from the fragment, its view models or its views. The channel, tap, text, border and notification
 * tests build their objects on the Robolectric application and need no running activity.
 */
package com.cylara.news

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.Result
import app.di.BreakingItemsObserver
import app.di.HomeDeepLinkListener
import app.di.HomeResultListener
import app.keyboard.ChannelClickListener
import app.keyboard.ChannelPageListener
import app.keyboard.PagerScrollEvent
import app.listeners.TapTracker
import app.listeners.ViewTouchListener
import android.view.MotionEvent
import android.os.Bundle
import app.notification.NotificationListener
import app.notification.listeners.NotificationInfo
import com.cylara.news.news.notifications.airship.receiver.PushNotifyReceiver
import com.urbanairship.push.PushMessage
import org.robolectric.Shadows.shadowOf
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import app.keyboard.TextStyling
import com.urbanairship.android.layout.property.TextAlignment
import com.urbanairship.android.layout.property.TextStyle
import models.LabelModel
import shape.ModelShapeDrawable
import style.BorderStyle
import style.ColorSpec
import style.TextAttributes
import channels.EventChannel
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.SnoopState
import vh.Article

/**
 * The home screen's listeners as the app's start joins them: the destination listeners on the nav
 * controller (back at home leaves the app), the search-box state shown by FragmentStateObserver,
 * deep-link results selecting tabs, breaking items clearing the badge; then the snoop rule and the
 * layout listeners that send their events to a channel.
 */
@RunWith(RobolectricTestRunner::class)
class HomeListenersJobTest {

    /**
     * Returns the launched activity and its HomeFragment once the screen is ready. Both waits are
     * asserted, so a test fails here rather than later against a half-built screen.
     */
    private fun startHome(): Pair<FragmentActivity, HomeFragment> {
        LocalContentServer.startShared()
        // This must happen before launch; otherwise the start path goes to onboarding and the wait
        // for homeFragment times out.
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        // fragments walks the whole fragment tree, parents before children, so the HomeFragment
        // inside the nav host is found even though it is not a direct child of the activity.
        val home = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        // The tab-selecting and badge tests need a built tab bar. Waiting for both the view
        // model's items and a non-zero tab count keeps getTabAt and tabIndexOf from acting on an
        // empty bar.
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null && home.viewBinding!!.tabs.tabCount > 0 })
        return activity to home
    }

    @Test
    fun backAtHomeLeavesTheApp() {
        val (activity, home) = startHome()
        // Home is not one of the tab destinations, so HomeNavigationListener enabled the callback.
        assertTrue(home.backCallback.isEnabled)

        // Back goes through the enabled callback, which finishes the activity instead of popping
        // the nav stack.
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSearchBoxStateShowsAndHidesTheScrim() {
        val (_, home) = startHome()
        val scrim = home.requireView().findViewById<View>(R.id.scrim)

        // true must make the scrim VISIBLE, and false must hide it with GONE rather than
        // INVISIBLE.
        home.searchViewModel.openSearchBoxFb(true)
        assertEquals(View.VISIBLE, scrim.visibility)

        home.searchViewModel.openSearchBoxFb(false)
        assertEquals(View.GONE, scrim.visibility)
    }

    @Test
    fun tabDeepLinksSelectTheirTab() {
        val (_, home) = startHome()
        val vm = home.homeViewModel

        // Both listener types are checked with the same TAB action. The expected index is looked
        // up from the URI each listener was given, so the test does not depend on the tab order in
        // the config.
        HomeDeepLinkListener(home).onResult(AppDeepLinkAction.TAB to Uri.parse("app://tab/weather"))
        // Selection is waited for rather than read at once, since it may arrive through the main
        // looper.
        assertTrue(StartPath.waitUntil { vm.selectedTab.value == vm.tabIndexOf("app://tab/weather") })

        HomeResultListener(home).onResult(AppDeepLinkAction.TAB to Uri.parse("app://tab/scores"))
        assertTrue(StartPath.waitUntil { vm.selectedTab.value == vm.tabIndexOf("app://tab/scores") })
    }

    @Test
    fun breakingItemsClearTheSelectedTabsBadgeButErrorsDoNot() {
        val (_, home) = startHome()
        val tabs = home.viewBinding!!.tabs
        val tab = tabs.getTabAt(tabs.selectedTabPosition)!!
        // Gives the selected tab a badge so the test can see whether each result removes it.
        tab.orCreateBadge.number = 2

        BreakingItemsObserver(home).onChanged(Result.Error(Exception("offline")))
        assertNotNull(tab.badge)

        // A success, even with an empty list, removes the badge object itself rather than setting
        // its number to zero.
        BreakingItemsObserver(home).onChanged(Result.Success(emptyList<Any>()))
        assertNull(tab.badge)
    }

    @Test
    fun aBroadcastPostTriggersTheSnoopUnlessAPostIsTaggedForTheWatchTab() {
        val (activity, _) = startHome()
        // The view model comes from the activity's provider, so the rule sees the same instance
        // the home screen uses.
        val vm = ViewModelProvider(activity)[HomeViewModel::class.java]
        val snoop = SnoopInAppMessages(vm)
        val broadcast = Article(null, kind = "BROADCAST")
        val watchTagged = Article(null, tagUri = RuntimeEnvironment.getApplication().getString(R.string.market_scheme) + "://tab/watch")

        // On these three lists, the first flag is set only for a broadcast with no watch-tagged
        // post, and the second only when both kinds are present. A watch-tagged post alone sets
        // neither flag.
        assertEquals(Result.Success(SnoopState(true, false)), snoop(Result.Success(listOf(broadcast))))
        assertEquals(Result.Success(SnoopState(false, true)), snoop(Result.Success(listOf(broadcast, watchTagged))))
        assertEquals(Result.Success(SnoopState(false, false)), snoop(Result.Success(listOf(watchTagged))))
        // A result that is not a success is passed through unchanged.
        assertEquals(Result.Loading, snoop(Result.Loading))
    }

    @Test
    fun layoutListenersSendTheirEventsToTheChannel() {
        // A fresh channel per test means the receives below see only these two events.
        val events = EventChannel()

        // A click sends Unit and a page scroll sends a PagerScrollEvent with the position and
        // flag. The receives must follow the order of the sends.
        ChannelClickListener(events).onClick(View(RuntimeEnvironment.getApplication()))
        ChannelPageListener(events).onScrollTo(3, true)

        assertEquals(Unit, events.channel.tryReceive().getOrNull())
        assertEquals(PagerScrollEvent(3, true), events.channel.tryReceive().getOrNull())
        // A third receive failing shows that each listener sent exactly one event.
        assertFalse(events.channel.tryReceive().isSuccess)
    }

    @Test
    fun aTapWithin300MsOfTheLastIsARepeatTap() {
        val seen = mutableListOf<Boolean>()
        // The override records tappedRecently at each recognised tap, so seen gains one entry per
        // tap.
        val tracker = object : TapTracker() {
            override fun onTap() {
                seen += tappedRecently
            }
        }
        val listener = ViewTouchListener(tracker, 0)
        val view = View(RuntimeEnvironment.getApplication())
        // Every event has downTime and eventTime 0, so the repeat check turns on lastTapTime,
        // which the test moves by hand.
        fun event(action: Int) = MotionEvent.obtain(0, 0, action, 0f, 0f, 0)

        // ACTION_DOWN is not consumed, and, as seen shows, it counts as no tap.
        assertFalse(listener.onTouch(view, event(MotionEvent.ACTION_DOWN)))
        // The first up is a fresh tap (false); the second up, straight after, falls within 300 ms
        // and is a repeat (true).
        listener.onTouch(view, event(MotionEvent.ACTION_UP))
        listener.onTouch(view, event(MotionEvent.ACTION_UP))
        // Moving lastTapTime back 1000 ms puts the last tap outside the 300 ms window, so the next
        // up counts as fresh (false).
        tracker.lastTapTime -= 1_000
        listener.onTouch(view, event(MotionEvent.ACTION_UP))

        assertEquals(listOf(false, true, false), seen)
    }

    @Test
    fun labelTextIsPaddedForItalicsAndFontsTheSystemLacks() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // Every label has size 14, black, centred alignment and one font family; only the family
        // and the styles vary between calls.
        fun label(family: String, vararg styles: TextStyle) =
            LabelModel("Hi", TextAttributes(14, ColorSpec(Color.BLACK), listOf(family), styles.toList(), TextAlignment.CENTER))

        TextStyling.applyText(view, label("sans-serif"))
        assertEquals("Hi", view.text.toString())
        assertEquals(Gravity.CENTER, view.gravity)
        TextStyling.applyText(view, label("sans-serif", TextStyle.ITALIC))
        // An italic label in a family the system has gains a trailing narrow no-break space
        // (U+202F).
        assertEquals("Hi\u202F", view.text.toString())
        TextStyling.applyText(view, label("brand-font", TextStyle.ITALIC))
        // With a family the system lacks, the italic padding is a full no-break space (U+00A0)
        // instead.
        assertEquals("Hi\u00A0", view.text.toString())
    }

    @Test
    fun aBorderDrawsAStrokedShapeAndPadsTheViewByTheStroke() {
        val view = View(RuntimeEnvironment.getApplication())
        val density = view.resources.displayMetrics.density

        // The border's second value, 2, comes back as the stroke width in dp.
        TextStyling.applyBackground(view, BorderStyle(8, 2, ColorSpec(Color.RED)), ColorSpec(Color.WHITE))

        val shape = view.background as ModelShapeDrawable
        // The stroke is dp times density; for example, at density 2.0 it is 4 px. The padding is
        // the same product truncated to Int.
        assertEquals(2 * density, shape.strokeWidth, 0.01f)
        assertEquals((2 * density).toInt(), view.paddingLeft)
        // The disabled text color is the color at 38% alpha: opaque white becomes alpha 97.
        assertEquals(97, Color.alpha(TextStyling.compositeDisabledColor(Color.TRANSPARENT, Color.WHITE)))
    }

    @Test
    fun anOpenedNotificationHandsItsPushToThePushReceiver() {
        val app = RuntimeEnvironment.getApplication()
        // The title put here must come back unchanged in the broadcast's EXTRA_CONTENT bundle.
        val push = Bundle().apply { putString("title", "Storm warning") }

        NotificationListener(app).onNotificationOpened2(NotificationInfo(PushMessage(push), 7, null))

        // Robolectric records each sent broadcast, and last() takes the most recent one, the one
        // this listener sent.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals(PushNotifyReceiver.URBAN_NOTIFICATION_ACTION, sent.action)
        // The intent is explicit: its component names PushNotifyReceiver.
        assertEquals(PushNotifyReceiver::class.java.name, sent.component?.className)
        assertEquals("Storm warning", sent.getBundleExtra(PushNotifyReceiver.EXTRA_CONTENT)?.getString("title"))
    }
}
