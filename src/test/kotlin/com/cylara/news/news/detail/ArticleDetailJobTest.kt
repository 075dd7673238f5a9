package com.cylara.news.news.detail

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.StartPath
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import feeditem.Article
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * From home, tapping a top-news card opens the article in the detail screen: the detail activity
 * is started with the article, shows its title and loads the article's page from the server.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailJobTest {

    private fun all(fm: FragmentManager): List<Fragment> = StartPath.fragments(fm)

    /** Launches home, scrolls the top-news feed to the card titled [title] and taps it. */
    private fun tapTopNewsCard(title: String) {
        StartPath.markOnboardingDone()
        val home = StartPath.launch().get()
        fun list() = all(home.supportFragmentManager).filterIsInstance<TopNewsFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.list)
        assertTrue(StartPath.waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        val adapter = list()!!.adapter as NewsFeedListAdapter
        // Found anew at each step: the breaking banner may be put on top of the feed meanwhile.
        fun position() = adapter.currentList.indexOfFirst { it is Article && it.title == title }
        assertTrue(title, position() >= 0)
        list()!!.scrollToPosition(position())
        assertTrue(StartPath.waitUntil { list()!!.findViewHolderForAdapterPosition(position()) != null })
        list()!!.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    }

    /** What the web view (as a browser would) gets for [url] from the server. */
    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertTrue(connection.contentType.startsWith("text/html"))
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun tappingATopNewsCardOpensTheArticleInTheDetailScreen() {
        val server = LocalContentServer.startShared()
        tapTopNewsCard("Local story one")

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(started)
        assertEquals(DetailActivity::class.java.name, started.component?.className)

        // Android starts the activity the intent names.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, started).setup().get()
        fun page() = all(detail.supportFragmentManager).filterIsInstance<ArticleDetailFragment>().firstOrNull { it.isResumed }
        assertTrue(StartPath.waitUntil { page() != null })
        assertEquals("Local story one", page()!!.article.title)
        // The story opens inside the news feed's published posts, which the user can swipe through.
        val pager = detail.findViewById<ViewPager2>(R.id.articleViewPager)
        assertTrue(pager.adapter!!.itemCount > 1)
        assertTrue(StartPath.visibleTexts(detail.window.decorView).containsAll(listOf("Local story one", "December 16, 2026")))

        // The page's web view loads the article's url, which the server answers with the story.
        val loaded = shadowOf(page()!!.binding.webView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(server.baseUrl + "news/local-story-one.html"))
        assertTrue(fetch(loaded).contains("the city council opened the new riverside park"))

        // The page's floating panel follows a finger dragged across the page.
        val panel = page()!!.binding.draggablePanel
        val target = (panel.parent as View).width / 2f
        val start = panel.x
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, target - start, 0f, 0))
        assertEquals(target, panel.x, 0.5f)

        // The bottom bar's text-size button steps the article text size and keeps it; its share
        // button offers the story to other apps.
        val settings = all(detail.supportFragmentManager).filterIsInstance<DetailFragment>().first().preferenceStorage
        val launches = settings.launchCount
        detail.findViewById<View>(R.id.resetSize).performClick()
        assertEquals(125, settings.webTextZoomLevel)
        detail.findViewById<View>(R.id.resetSize).performClick()
        assertEquals(150, settings.webTextZoomLevel)
        assertEquals(launches, settings.launchCount)
        detail.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Local story one", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun tappingAWebLinkCardOpensThePageInTheInAppBrowser() {
        val server = LocalContentServer.startShared()
        tapTopNewsCard("Partner web story")

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(started)
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        assertEquals("Partner web story", started.getStringExtra("args_title"))

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, started).setup().get()
        fun page() = all(browser.supportFragmentManager).filterIsInstance<BrowserFragment>().firstOrNull { it.isResumed }
        assertTrue(StartPath.waitUntil { page() != null })
        val loaded = shadowOf(page()!!.requireView().findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(server.baseUrl + "news/partner-web-story.html"))
        assertTrue(fetch(loaded).contains("shown in the app's own browser"))
    }
}
