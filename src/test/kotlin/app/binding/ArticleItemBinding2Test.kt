/*
 * Checks that ArticleItemBinding2, bound the way the feed adapter binds it, turns an Article into
 * card texts and visibilities and forwards clicks to a NewsFeedItemListener. Each test goes
 * through bind(), which inflates the carousel item layout, sets the article and listener variables
 * and flushes the bindings. The test then reads the views directly.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.article.FeedItem
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vh.Article

@RunWith(RobolectricTestRunner::class)
class ArticleItemBinding2Test {

    /**
     * Themed so that theme attributes used by the layout resolve when it is inflated under
     * Robolectric.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Records which Article reached each callback, so a test can check both how many calls arrived
     * and which object was passed; options clicks are ignored.
     */
    private class Recorder : NewsFeedListAdapter.NewsFeedItemListener {
        val articles = mutableListOf<Article>()
        val items = mutableListOf<FeedItem>()
        override fun onArticleClicked(article: Article) { articles += article }
        override fun onArticleOptionsClicked(article: Article) {}
        override fun onItemClicked(content: FeedItem) { items += content }
    }

    /** Binds the way the feed adapter does: variable 3 is the article, 14 the listener. */
    private fun bind(article: Article, listener: Recorder): ArticleItemBinding2 {
        val root = LayoutInflater.from(context).inflate(R.layout.content_card_video_carousel_item, null, false)
        val binding = ArticleItemBinding2(root, null)
        binding.setVariable(3, article)
        binding.setVariable(14, listener)
        // Without this flush the setVariable calls stay pending and the views keep their layout
        // defaults.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun videoCardShowsItsTextsAndForwardsClicks() {
        val article = Article(null, title = "Storm hits coast", eyebrow = "Weather", kind = "VIDEO",
            length = 95_000L, tagUri = "/tag/weather", sponsorName = "Acme")
        val listener = Recorder()
        val binding = bind(article, listener)

        assertEquals("Storm hits coast", binding.titleView.text.toString())
        // A length of 95_000 ms is 95 seconds, which shows as one minute and 35 seconds, "1:35".
        assertEquals("1:35", binding.timeView.text.toString())
        assertEquals(View.VISIBLE, binding.timeView.visibility)
        assertEquals("Weather", binding.sourceView.text.toString())
        // On this card the summary view carries the sponsor line built from sponsorName, not a
        // summary text.
        assertEquals("Sponsored by Acme", binding.summaryView.text.toString())
        assertEquals(View.VISIBLE, binding.imageView.visibility) // play icon
        assertEquals(View.GONE, binding.dateView.visibility) // live badge

        // single() proves the body click reached onItemClicked exactly once with the same article;
        // the eyebrow click below is checked against onArticleClicked the same way.
        binding.container.performClick()
        assertSame(article, listener.items.single())
        // The eyebrow is clickable here because the article has a tagUri; the second test shows it
        // takes no clicks without one.
        assertTrue(binding.sourceView.isClickable)
        binding.sourceView.performClick()
        assertSame(article, listener.articles.single())
    }

    @Test
    fun liveArticleShowsTheBadgeAndHidesLengthAndPlayIcon() {
        // A live stream that still has a length: the live badge is shown, and it replaces both the
        // length text and the play icon.
        val binding = bind(Article(null, title = "Live now", kind = "ARTICLE", isLiveStream = true, length = 60_000L), Recorder())

        assertEquals(View.VISIBLE, binding.dateView.visibility)
        assertEquals(View.GONE, binding.timeView.visibility)
        assertEquals(View.GONE, binding.imageView.visibility)
        // no tag link: the eyebrow takes no clicks
        assertEquals(false, binding.sourceView.isClickable)
    }
}
