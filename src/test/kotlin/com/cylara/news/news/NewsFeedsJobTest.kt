/*
 * Drives the app's UI under Robolectric from launch to the news tab, and checks the Latest feed,
 * section navigation, the discover menu and search against the shared local content server.
 * @Before starts that server and marks onboarding done so that launch lands on home, then waits
 * for the news fragment's view. Helpers find the first resumed fragment of a type, walk view trees
 * for text views, and take the first adapter inside a list's ConcatAdapter, which holds the paging
 * data. Each step polls with StartPath.waitUntil and asserts the result, and the server's recorded
 * requests show which feed pages were fetched.
 */
package com.cylara.news.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.section.SectionFragment
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cylara.news.news.ui.adapter.NewsFeedPagingAdapter
import com.nbcuni.telemundostation.houston.R
import feeditem.Article
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The news tab's feeds as a user reaches them from the app's start (a later run, home showing the
 * news tab): the "Latest" top-nav tab, a section link, the discover menu and its search.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedsJobTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity

    @Before
    fun startHome() {
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        assertTrue(StartPath.waitUntil { find<NewsFragment>()?.view != null })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    /**
     * Fragments that exist but are not resumed are skipped, so a screen left on the back stack is
     * not returned.
     */
    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull { it.isResumed }

    /**
     * Items that are not of type Article are dropped before mapping, so title lists contain only
     * Article entries.
     */
    private fun titles(items: List<Any?>) = items.filterIsInstance<Article>().map { it.title }

    private fun latestList() = find<LatestNewsFragment>()?.view?.findViewById<RecyclerView>(R.id.list)
    /**
     * Assumes the list's adapter is a ConcatAdapter whose first child is the paging adapter;
     * anything else yields null, which the wait loops treat as not ready yet.
     */
    private fun pagingAdapter(list: RecyclerView?) = (list?.adapter as ConcatAdapter?)?.adapters?.firstOrNull() as NewsFeedPagingAdapter?

    /** Picks the news tab's "Latest" top-nav tab and waits for its first page. */
    private fun openLatest() {
        val tabs = find<NewsFragment>()!!.binding.menuPanel.tabs
        // first() throws if no tab reads Latest, so the test fails at once instead of timing out.
        val latest = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Latest" }
        latest.view.performClick()
        assertTrue(StartPath.waitUntil { (pagingAdapter(latestList())?.itemCount ?: 0) > 0 })
    }

    /** The text views under [view] showing [text]. */
    private fun textViews(view: View, text: String): List<TextView> = when (view) {
        is TextView -> if (view.text.toString() == text) listOf(view) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it), text) }
        else -> emptyList()
    }

    /**
     * Taps the news tab's discover button and waits for discover: its search field takes focus, so
     * it opens on the search results page.
     */
    private fun openDiscover(): DiscoverFragment {
        find<NewsFragment>()!!.binding.menuPanel.discoverIcon!!.performClick()
        // There are two waits: discover's own list must fill first, then its results child
        // fragment must be resumed.
        assertTrue(StartPath.waitUntil { (find<DiscoverFragment>()?.binding?.list?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(StartPath.waitUntil { resultsPage(find<DiscoverFragment>()!!) != null })
        return find<DiscoverFragment>()!!
    }

    /**
     * The results page is looked up by tag in discover's child fragment manager and returned only
     * while resumed, so a results page the user has left counts as gone.
     */
    private fun resultsPage(discover: DiscoverFragment) =
        (discover.childFragmentManager.findFragmentByTag("SearchNewsFragment") as SearchNewsFragment?)?.takeIf { it.isResumed }

    /** Opens discover and goes back from its results page to its menu. */
    private fun openDiscoverMenu(): DiscoverFragment {
        val discover = openDiscover()
        // Going back from the results page returns to discover's menu, which shows as
        // scrollContent becoming visible.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartPath.waitUntil { discover.binding.scrollContent.visibility == View.VISIBLE })
        return discover
    }

    @Test
    fun latestListsNewsAndVideosAndLoadsTheNextPageOnScroll() {
        openLatest()
        fun list() = latestList()
        fun feed() = pagingAdapter(list())
        val first = feed()!!.snapshot().items
        // The first page holds 20 items, with the first four in this order; index 3 is the video.
        assertEquals(20, first.size)
        assertEquals(listOf("Latest story 1", "Latest story 2", "Latest story 3", "Latest video 4"), titles(first).take(4))
        // News and videos show in their own card layouts.
        assertEquals(R.layout.content_card_latest_small, first[0].layoutId)
        assertEquals(R.layout.content_card_video_latest, first[3].layoutId)
        assertTrue(StartPath.visibleTexts(list()!!).contains("Latest story 1"))
        // Before the scroll no request for page 2 may exist, which proves that the later request
        // comes from scrolling.
        assertTrue(server.requests.none { it.startsWith("/apps/mobile/v11/feeds/latest/2") })

        // Scrolling to the end of the first page loads the next one.
        list()!!.scrollToPosition(first.size - 1)
        // Growth past the first page's size means the appended page arrived, and its last Article
        // title must then be story 25.
        assertTrue(StartPath.waitUntil { (feed()?.itemCount ?: 0) > first.size })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/feeds/latest/2") })
        assertEquals("Latest story 25", titles(feed()!!.snapshot().items).last())
    }

    @Test
    fun aSectionLinkOpensThatSectionsFeed() {
        openLatest()
        // The first latest card's eyebrow links to its section.
        val list = latestList()!!
        // The first row may not be bound yet, so the test waits for its view holder before
        // searching it.
        assertTrue(StartPath.waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        // single() requires exactly one text view reading Weather within that card.
        textViews(list.findViewHolderForAdapterPosition(0)!!.itemView, "Weather").single().performClick()

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.section })
        fun section() = find<SectionFragment>()?.view?.findViewById<RecyclerView>(R.id.list)
        assertTrue(StartPath.waitUntil { (pagingAdapter(section())?.itemCount ?: 0) > 0 })
        assertEquals(
            listOf("Storm watch for the coast", "Cold front arrives Friday", "Weekend forecast: sunny and mild"),
            titles(pagingAdapter(section())!!.snapshot().items)
        )
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/feeds/section/weather") })
        assertTrue(StartPath.waitUntil { StartPath.visibleTexts(activity.window.decorView).contains("Storm watch for the coast") })
    }

    @Test
    fun discoverShowsItsMenuWhoseEntriesExpandIntoSubMenuRowsThatOpenTheirLinks() {
        val discover = openDiscoverMenu()
        val texts = StartPath.visibleTexts(discover.requireView())
        // Passing the texts as the message shows what was visible if the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Local News", "Weather", "Traffic", "More Sections", "Contact Us")))

        (textViews(discover.binding.secondaryList, "More Sections").single().parent as View).findViewById<View>(R.id.menuExpandArrow).performClick()
        // Tapping the arrow beside More Sections expands it, and the wait then needs a Politics
        // row to appear.
        assertTrue(StartPath.waitUntil { textViews(discover.binding.secondaryList, "Politics").isNotEmpty() })
        textViews(discover.binding.secondaryList, "Politics").single().performClick()
        // A sub-menu row opens the results page with its link placed in the search field, and
        // discover's menu content is hidden.
        assertTrue(StartPath.waitUntil { resultsPage(discover)?.binding?.searchBar?.searchInput?.text.toString() == "app://term/politics" })
        assertEquals(View.GONE, discover.binding.scrollContent.visibility)
    }

    @Test
    fun aMenuRowOpensTheResultsPageForItsLink() {
        val discover = openDiscoverMenu()
        (textViews(discover.binding.list, "Local News").single().parent as View).performClick()
        assertTrue(StartPath.waitUntil { resultsPage(discover)?.binding?.searchBar?.searchInput?.text.toString() == "app://term/local" })
        assertEquals(View.GONE, discover.binding.scrollContent.visibility)
        // The request path carries the link URL-encoded as the q parameter.
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/search?q=app%3A%2F%2Fterm%2Flocal") } })
    }

    @Test
    fun searchReturnsTheMatchingItemsAndShowsItsEmptyStateForAQueryThatFindsNothing() {
        // Discover's focused search field brings the results page, whose own field takes the typed query.
        val page = resultsPage(openDiscover())!!
        fun search(query: String) {
            // Setting the text and then firing the IME search action is how a search is started on
            // this page.
            page.binding.searchBar.searchInput.setText(query)
            page.binding.searchBar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        fun results() = pagingAdapter(page.binding.contentView)

        search("storm")
        assertTrue(StartPath.waitUntil { (results()?.itemCount ?: 0) > 0 })
        assertEquals(listOf("Storm watch for the coast"), titles(results()!!.snapshot().items))
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/search?q=storm") })
        // group is hidden while results exist and shown for the empty state, as the second search
        // checks.
        assertEquals(View.GONE, page.binding.group.visibility)
        // The found post draws as a row.
        assertTrue(StartPath.waitUntil { (page.binding.contentView.findViewHolderForAdapterPosition(0)?.itemView?.height ?: 0) > 0 })

        search("zebra crossing")
        assertTrue(StartPath.waitUntil { page.binding.group.visibility == View.VISIBLE })
        // After the empty search the adapter holds no items, so the earlier results do not linger.
        assertEquals(0, results()!!.itemCount)
        assertTrue(StartPath.visibleTexts(page.requireView()).contains("No results found"))
    }
}
