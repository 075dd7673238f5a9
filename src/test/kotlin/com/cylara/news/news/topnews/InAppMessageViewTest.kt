/*
 * Inflates InAppMessageView from its layout under the app theme and checks what setArticle shows.
 * It covers the title and the tag for BREAKING and EXCLUSIVE types, and what a tap does with and
 * without an article URL. It also checks that the close button reaches the closed listener. Each
 * test inflates a fresh view.
 */
package com.cylara.news.news.topnews

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vh.Article

@RunWith(RobolectricTestRunner::class)
class InAppMessageViewTest {
    /**
     * The themed wrapper lets theme attributes in the layout resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun inflate(): InAppMessageView {
        // Fresco is set up once, checked through hasBeenInitialized, before the layout is
        // inflated.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        return LayoutInflater.from(context).inflate(R.layout.layout_inapp_message_view, null) as InAppMessageView
    }

    /**
     * The URL defaults to an empty string, meaning the message has nothing to open.
     */
    private fun breaking(url: String = "") =
        Article(post = null, title = "Storm warning", kind = "BREAKING", type = "BREAKING", url = url)

    @Test
    fun breakingMessageShowsTitleAndBreakingTag() {
        val view = inflate()
        view.setArticle(breaking())
        assertEquals("Storm warning", view.findViewById<TextView>(R.id.title).text.toString())
        val tag = view.findViewById<TextView>(R.id.tag)
        assertEquals(context.getString(R.string.breaking_news), tag.text.toString())
        assertEquals(View.VISIBLE, tag.visibility)
    }

    @Test
    fun exclusiveMessageHasNoTagText() {
        val view = inflate()
        // Kind is BREAKING but type is EXCLUSIVE, and the tag is hidden entirely.
        view.setArticle(Article(post = null, title = "Only here", kind = "BREAKING", type = "EXCLUSIVE"))
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.tag).visibility)
    }

    @Test
    fun tapOnMessageWithNothingToOpenHighlightsInsteadOfClicking() {
        val view = inflate()
        var clicks = 0
        view.setOnClickListener { clicks++ }
        view.setArticle(breaking())
        // With an empty URL the tap doesn't reach the listener: clicks stays 0, the no-article
        // text shows, and the card turns accentColor601.
        view.performClick()
        assertEquals(0, clicks)
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.noArticleText).visibility)
        assertEquals(ContextCompat.getColor(context, R.color.accentColor601), view.cardBackgroundColor.defaultColor)
    }

    @Test
    fun tapOnMessageWithALinkReachesTheListener() {
        val view = inflate()
        var clicks = 0
        view.setOnClickListener { clicks++ }
        // A non-empty URL lets the same tap pass through to the listener once, and the no-article
        // text stays gone.
        view.setArticle(breaking(url = "https://example.com/story"))
        view.performClick()
        assertEquals(1, clicks)
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.noArticleText).visibility)
    }

    @Test
    fun closeButtonTellsTheClosedListener() {
        val view = inflate()
        var closed = false
        view.setOnMessageClosedListener { closed = true }
        // Setting the listener alone doesn't fire it; only the close button does.
        assertFalse(closed)
        view.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(closed)
    }
}
