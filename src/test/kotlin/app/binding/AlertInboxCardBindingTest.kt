/*
 * Inflates an alert inbox card under the app theme and binds an AlertMessage and a recording
 * listener the way the adapter does. It then checks the texts, the colours chosen for read and
 * unread alerts, and that card and image clicks reach the listener. Recorder keeps every message
 * passed to onOpen and onMarkRead, so a test can tell which callback fired and how often.
 */
package app.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.article.AlertMessage
import com.cylara.news.news.alertinbox.AlertInboxAdapter
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlertInboxCardBindingTest {

    /**
     * Wrapped in AppTheme so the card inflates with the app's theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private class Recorder : AlertInboxAdapter.AlertInboxItemListener {
        val opened = mutableListOf<AlertMessage>()
        val markedRead = mutableListOf<AlertMessage>()
        override fun onOpen(message: AlertMessage) { opened += message }
        override fun onMarkRead(message: AlertMessage) { markedRead += message }
    }

    /** Binds one alert the way AlertInboxAdapter.onBindViewHolder does: variable ids viewType and 14. */
    private fun bind(message: AlertMessage, listener: Recorder): AlertInboxItemBinding {
        // The layout id comes from the message itself.
        val root = LayoutInflater.from(context).inflate(message.layoutId, null, false)
        val binding = AlertInboxItemBinding(root, null)
        binding.setVariable(message.viewType, message)
        binding.setVariable(14, listener)
        // Applies the variables now instead of on the next frame, so asserts can read the views at
        // once.
        binding.executePendingBindings()
        return binding
    }

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    @Test
    fun unreadAlertIsShownAndItsClicksReachTheListener() {
        // An unread alert tagged Weather, titled Flood watch, timed 5 min ago.
        val message = AlertMessage("a1", "Weather", "Flood watch", "5 min ago", false)
        val listener = Recorder()
        val binding = bind(message, listener)

        assertEquals("Flood watch", binding.title.text.toString())
        assertEquals("Weather", binding.subtitle.text.toString())
        assertEquals("5 min ago", binding.footer.text.toString())
        assertEquals(color(R.color.labelColorPrimary), binding.title.currentTextColor)
        // unread: the tag colour follows the lowercased tag
        assertEquals(color(R.color.accentColor201), binding.subtitle.currentTextColor)

        // One click on each view gives exactly one onOpen and one onMarkRead, both with the bound
        // message.
        binding.card.performClick()
        binding.image.performClick()
        assertSame(message, listener.opened.single())
        assertSame(message, listener.markedRead.single())
    }

    @Test
    fun readAlertIsGreyedWhateverItsTag() {
        // Once read, the tag no longer matters: title, tag and time all use the tertiary colour.
        val binding = bind(AlertMessage("a2", "breaking", "Road closed", "1 h ago", true), Recorder())

        assertEquals(color(R.color.labelColorTertiary), binding.title.currentTextColor)
        assertEquals(color(R.color.labelColorTertiary), binding.subtitle.currentTextColor)
        assertEquals(color(R.color.labelColorTertiary), binding.footer.currentTextColor)
    }

    @Test
    fun unknownTagOfAnUnreadAlertUsesTheSecondaryColour() {
        // An unread alert whose tag has no colour of its own.
        val binding = bind(AlertMessage("a3", "Sports", "Final score", "now", false), Recorder())

        assertEquals(color(R.color.labelColorSecondary), binding.subtitle.currentTextColor)
    }
}
