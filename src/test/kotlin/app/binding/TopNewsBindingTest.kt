package app.binding

import android.content.Context
import android.view.LayoutInflater
import app.article.InAppMessage
import app.article.InAppMessageItem
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.news.topnews.TopNewsAdapter
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vh.Article

/** The top-of-feed in-app message row (layout_inapp_messages) as the home mapper builds it: TopNewsBinding. */
@RunWith(RobolectricTestRunner::class)
class TopNewsBindingTest {

    private val context = RuntimeEnvironment.getApplication()
    private val settings = SharedPreferenceStorage(context, lazy { context.getSharedPreferences("top_news_test", Context.MODE_PRIVATE) })
    private val listener = object : TopNewsAdapter.ArticleClickListener {
        override fun onArticleClicked(article: Article) {}
    }

    private fun article(id: Int, kind: String, type: String = "") = Article(null, id = id, kind = kind, type = type)

    private fun bind(vararg messages: app.article.FeedItem): TopNewsAdapter {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_inapp_messages, null, false)
        val binding = TopNewsBinding(root, null)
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

        assertEquals(listOf(2, 4, 1, 3), adapter.items.take(4).map { (it as Article).id })
        assertSame(games, adapter.items[4])
    }

    @Test
    fun messagesClosedBeforeStayHidden() {
        // what the adapter's close handler stores, per view type
        settings.setLaunchVersion(1)
        settings.setPriority(3)
        settings.setSessionCount(4)

        val adapter = bind(article(1, "BREAKING", "BREAKING"), article(3, "BREAKING", "EXCLUSIVE_EYEBROW"), article(4, "BROADCAST"))

        assertTrue(adapter.items.isEmpty())
        assertEquals(3, settings.getPriority())
    }

    @Test
    fun aNewMessageClearsTheStoredClosedId() {
        settings.setPriority(3)

        val adapter = bind(article(5, "BREAKING", "EXCLUSIVE"))

        assertEquals(listOf(5), adapter.items.map { (it as Article).id })
        assertEquals(0, settings.getPriority())
    }

    @Test(expected = IllegalArgumentException::class)
    fun aKindNamingNoConstantFailsTheBinding() {
        bind(article(6, "breaking_news"))
    }
}
