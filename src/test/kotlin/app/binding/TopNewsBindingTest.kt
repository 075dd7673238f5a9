/*
 * Binds an InAppMessage into TopNewsBinding and checks how the TopNewsAdapter it installs orders,
 * filters and removes message rows. Closed-message state is held in a SharedPreferenceStorage,
 * which each test seeds before calling bind(). bind() initializes Fresco if needed, inflates the
 * layout, sets the message variable and returns the list's adapter. layOut() and shownIds() then
 * read which articles the list actually displays.
 */
package app.binding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.article.InAppMessage
import app.article.InAppMessageItem
import com.cylara.news.core.SharedPreferenceStorage
import com.facebook.drawee.backends.pipeline.Fresco
import com.cylara.news.news.topnews.TopNewsAdapter
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import vh.Article

/** The top-of-feed in-app message row (layout_inapp_messages) as the home mapper builds it: TopNewsBinding. */
@RunWith(RobolectricTestRunner::class)
class TopNewsBindingTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds the stored values that the adapter reads and writes for closed messages; the tests
     * seed and read it directly.
     */
    private val settings = SharedPreferenceStorage(context, lazy { context.getSharedPreferences("top_news_test", Context.MODE_PRIVATE) })
    private val listener = object : TopNewsAdapter.ArticleClickListener {
        override fun onArticleClicked(article: Article) {}
    }

    /**
     * Only id, kind and type are set; the tests identify rows by id.
     */
    private fun article(id: Int, kind: String, type: String = "") = Article(null, id = id, kind = kind, type = type)

    private lateinit var list: RecyclerView

    private fun bind(vararg messages: app.article.FeedItem): TopNewsAdapter {
        // Initialized only if not already done, before any row views are inflated.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context, null, null, false)
        val root = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.layout_inapp_messages, null, false)
        val binding = TopNewsBinding(root, null)
        list = binding.list
        // setVariable returns true only for an id this binding declares, so the assertion checks
        // that the message object was accepted.
        assertTrue(binding.setVariable(12, InAppMessage(messages.toList(), settings, listener)))
        binding.executePendingBindings()
        return binding.list.adapter as TopNewsAdapter
    }

    @Test
    fun messagesAreOrderedBreakingFirstLiveTvUnderTheTopBreakingAndExclusivesLast() {
        val games = InAppMessageItem(null)
        val adapter = bind(
            article(1, "BREAKING", "BREAKING"), article(2, "BREAKING", "WAR_TOP"),
            article(3, "BREAKING", "EXCLUSIVE"), article(4, "BROADCAST"), games
        )

        // Given 1 = BREAKING/BREAKING, 2 = BREAKING/WAR_TOP, 3 = BREAKING/EXCLUSIVE and 4 =
        // BROADCAST, the expected order is 2, 4, 1, 3: war-top first, broadcast under it, then
        // plain breaking, with the exclusive last.
        assertEquals(listOf(2, 4, 1, 3), adapter.items.take(4).map { (it as Article).id })
        // The non-Article item is kept and placed after all the articles.
        assertSame(games, adapter.items[4])
    }

    @Test
    fun messagesClosedBeforeStayHidden() {
        // what the adapter's close handler stores, per view type
        settings.setLaunchVersion(1)
        settings.setPriority(3)
        settings.setSessionCount(4)

        // With these stored values all three messages are filtered out, and the stored priority
        // stays at 3.
        val adapter = bind(article(1, "BREAKING", "BREAKING"), article(3, "BREAKING", "EXCLUSIVE_EYEBROW"), article(4, "BROADCAST"))

        assertTrue(adapter.items.isEmpty())
        assertEquals(3, settings.getPriority())
    }

    @Test
    fun aNewMessageClearsTheStoredClosedId() {
        settings.setPriority(3)

        // The stored closed id 3 does not match the new message 5, so message 5 is shown and the
        // stored value is reset to 0.
        val adapter = bind(article(5, "BREAKING", "EXCLUSIVE"))

        assertEquals(listOf(5), adapter.items.map { (it as Article).id })
        assertEquals(0, settings.getPriority())
    }

    /**
     * Forces a measure and layout pass, 1080 wide and at most 1920 tall, so the RecyclerView lays
     * out children for the adapter's current state.
     */
    private fun layOut() {
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /**
     * Reads article ids from the attached view holders in child order, which reflects what is
     * displayed rather than the adapter's list.
     */
    private fun shownIds() = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as TopNewsAdapter.ArticleViewHolder).article?.id }

    @Test
    fun aClosedMessageStaysAmongTheShownRowsUntilItsRemovalLands() {
        val adapter = bind(article(3, "BREAKING", "EXCLUSIVE"), article(5, "BREAKING", "EXCLUSIVE_EYEBROW"))
        layOut()
        assertEquals(listOf(3, 5), shownIds())

        // Closing the first row stores its id 3 at once, but the adapter removes the row
        // asynchronously.
        list.getChildAt(0).findViewById<View>(R.id.closeButton).performClick()
        assertEquals(3, settings.getPriority())
        // A layout before the list's diff lands shows the rows the list was told of.
        layOut()
        assertEquals(listOf(3, 5), shownIds())

        // Polls for up to five seconds, idling the main looper so that the diff result posted
        // there is applied.
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.currentList.size != 1 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        layOut()
        // Once the removal lands, only message 5 is displayed.
        assertEquals(listOf(5), shownIds())
    }

    @Test(expected = IllegalArgumentException::class)
    fun aKindNamingNoConstantFailsTheBinding() {
        // The lower-case kind names no constant, and the test expects the bind to throw
        // IllegalArgumentException.
        bind(article(6, "breaking_news"))
    }
}
