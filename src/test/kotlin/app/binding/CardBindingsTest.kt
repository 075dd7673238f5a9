/*
 * Inflates tablet-landscape card layouts and checks that WarCoverageBinding and StoryCardBinding
 * show an Article's texts and hide empty fields. It also checks that the story card routes clicks
 * to a NewsFeedItemListener. Each test pins the qualifiers before inflating, binds the article,
 * flushes pending bindings and then reads the views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vh.Article
import app.article.FeedItem

/** The tablet-landscape story card and coverage card bind an article's texts and visibilities. */
@RunWith(RobolectricTestRunner::class)
class CardBindingsTest {

    private fun inflate(layoutId: Int): View {
        // The qualifiers are set before the context is created, so the sw600dp-land resources are
        // the ones inflated. The FrameLayout parent supplies layout params without attaching the
        // view.
        RuntimeEnvironment.setQualifiers("sw600dp-w960dp-h600dp-land")
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false)
    }

    @Test
    fun coverageCardShowsTitleEyebrowAndTime_hidesEmptySummary() {
        val binding = WarCoverageBinding(inflate(R.layout.fragment_war_top_dialog), null)
        // The article has no summary, and the test expects captionView to be gone.
        binding.setItem(Article(null, title = "Headline", eyebrow = "LIVE", timeStamp = "5 min"))
        binding.executePendingBindings()

        assertEquals("Headline", binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals(View.VISIBLE, binding.subtitleView.visibility)
        // The timestamp string is shown as given, with no formatting.
        assertEquals("5 min", binding.dateView.text.toString())
        assertEquals(View.GONE, binding.captionView.visibility)
    }

    @Test
    fun storyCardHidesEmptyEyebrowAndRoutesClicksToTheListener() {
        val binding = StoryCardBinding(inflate(R.layout.recommendation_video_card), null)
        val item = Article(null, title = "Headline", summary = "Short text")
        val clicks = mutableListOf<String>()
        // Ids 3 and 14 are the article and listener variables, as in the feed adapter.
        binding.setVariable(3, item)
        binding.setVariable(14, object : NewsFeedListAdapter.NewsFeedItemListener {
            // An assertSame inside a callback fails the test from within performClick if a
            // different object is passed.
            override fun onArticleClicked(article: Article) { clicks += "article" ; assertSame(item, article) }
            override fun onArticleOptionsClicked(article: Article) { clicks += "options" }
            override fun onItemClicked(content: FeedItem) { clicks += "item"; assertSame(item, content) }
        })
        binding.executePendingBindings()

        // On this card the title lands in authorView.
        assertEquals("Headline", binding.authorView.text.toString())
        assertEquals("Short text", binding.summaryView.text.toString())
        // The eyebrow is empty, and timeView is expected to be gone; it still takes the
        // performClick below.
        assertEquals(View.GONE, binding.timeView.visibility)
        binding.divider.performClick()
        binding.timeView.performClick()
        // Order matters: the divider click reaches onItemClicked first, then the timeView click
        // reaches onArticleClicked.
        assertEquals(listOf("item", "article"), clicks)
    }
}
