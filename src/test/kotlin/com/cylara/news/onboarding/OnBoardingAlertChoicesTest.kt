/*
 * Topic and header rows are inflated under the app theme and bound to AlertTagState. Clicking a
 * row's SwitchCompat is then checked against three places: the UAirship channel's tags, the Tag
 * object's isUserPreferenceEnable, and, once an OnBoardingAlertClickHandler is attached, the Room
 * Tag table. Before each test the channel and the table are reset. The table is reseeded with a
 * single "breaking" row at id 7 with both flags off. Database access goes through a worker thread,
 * and waits idle the main looper because the table write lands later.
 */
package com.cylara.news.onboarding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import app.alerts.AlertTagState
import app.binding.LayoutOnboardingAlertTagItemBinding
import app.binding.NotificationToggleBinding
import app.media.Tag
import com.cylara.news.data.room.NbcRoomDatabase
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** The onboarding alert page's rows: a switched topic is stored as a push tag and handed to the page's tag store. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingAlertChoicesTest {

    /**
     * The layouts are inflated under R.style.AppTheme rather than under the bare application
     * context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val db = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())

    /**
     * Runs block on a new single-thread executor and blocks for its result; Future.get rethrows a
     * failure wrapped in ExecutionException. The executor is shut down on every call.
     */
    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try { return worker.submit(block).get() } finally { worker.shutdown() }
    }

    /**
     * Idles the main looper every 10 ms for up to 5 s and returns without failing on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** A topic row as OnboardingAdapter binds it (layout_onboarding_alert_list_item). */
    private fun row(tag: Tag, handler: OnBoardingAlertClickHandler?): NotificationToggleBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_onboarding_alert_list_item, null, false)
        return NotificationToggleBinding(root, null).apply {
            // executePendingBindings applies the state at once instead of on the next frame, so
            // the toggle's text and checked state can be read right away.
            setState(AlertTagState(handler).also { it.selectedTag = tag })
            executePendingBindings()
        }
    }

    @Before
    fun setUp() {
        UAirship.takeOff(RuntimeEnvironment.getApplication())
        // The Airship instance outlives a test: start from a channel without the topic's tag
        UAirship.shared().channel.editTags().removeTag("breaking").apply()
        onWorker {
            val sql = db.openHelper.writableDatabase
            sql.execSQL("DELETE FROM Tag")
            // Both flags start at 0, so the second test can see each of them turn true.
            sql.execSQL("INSERT INTO Tag (id, name, enabled, isUserPreferenceEnable) VALUES (?, ?, ?, ?)", arrayOf<Any>(7, "breaking", 0, 0))
        }
    }

    @Test
    fun switchingATopicOnAndOffEditsThePushTags() {
        val tag = Tag(id = 7, name = "breaking", enabled = true, label = "Breaking news")
        // With a null handler a click only edits the push tags and the Tag object; nothing is
        // written to the table.
        val binding = row(tag, null)
        val toggle: SwitchCompat = binding.toggle
        assertEquals("Breaking news", toggle.text.toString())
        assertTrue(toggle.isEnabled)
        assertFalse(toggle.isChecked)

        toggle.performClick()
        assertTrue(UAirship.shared().channel.tags.contains("breaking"))
        assertTrue(tag.isUserPreferenceEnable)

        toggle.performClick()
        assertFalse(UAirship.shared().channel.tags.contains("breaking"))
        assertFalse(tag.isUserPreferenceEnable)
    }

    @Test
    fun aSwitchedTopicIsWrittenToTheTagTable() {
        val page = OnBoardingAlertFragment()
        // The stored row is not chosen; switching the listed topic on stores the user's choice
        val tag = Tag(id = 7, name = "breaking", enabled = true, label = "Breaking news")
        row(tag, OnBoardingAlertClickHandler(page)).toggle.performClick()

        // The condition runs on a worker thread as well, since it reads the table.
        waitFor { onWorker { db.alertDao().getTag(7).isUserPreferenceEnable } }
        val stored = onWorker { db.alertDao().getTag(7) }
        // The row was inserted with enabled 0 and now reads true, which matches the clicked Tag
        // object being stored.
        assertTrue(stored.enabled)
        assertTrue(stored.isUserPreferenceEnable)
    }

    @Test
    fun sectionHeaderRowShowsItsTagLabel() {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_onboarding_alert_tag_item, null, false)
        val header = LayoutOnboardingAlertTagItemBinding(root, null)
        val state = AlertTagState()
        header.setState(state)
        header.executePendingBindings()
        // While no tag is selected, the label shows empty text.
        assertEquals("", header.label.text.toString())

        // OnboardingAdapter reuses the holder's state: a new tag plus notifyChange redraws the row
        state.selectedTag = Tag(0).apply { label = "Weather" }
        state.notifyChange()
        header.executePendingBindings()
        assertEquals("Weather", header.label.text.toString())
    }
}
