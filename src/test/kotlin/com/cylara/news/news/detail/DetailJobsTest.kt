package com.cylara.news.news.detail

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Player
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth.getOrNull
import app.config.FeatureFlags
import app.article.SectionHeader
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.gallery.GalleryDetailFragment
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.cylara.news.news.notifications.airship.receiver.PushNotifyReceiver
import com.cylara.news.service.NbcFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.nbcuni.telemundostation.houston.R
import feeditem.Article
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The detail screens as a user reaches them from home (a video card, a gallery card, a web link
 * card's browser menu) and as Android delivers a link to the launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {

    private lateinit var server: LocalContentServer

    @Before
    fun start() {
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
    }

    private fun all(fm: FragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified F : Fragment> resumed(activity: FragmentActivity): F? =
        all(activity.supportFragmentManager).filterIsInstance<F>().firstOrNull { it.isResumed }

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Launches home, scrolls the top-news feed to the card titled [title], taps it and returns the intent it started. */
    private fun tapTopNewsCard(title: String): Intent {
        val home = StartPath.launch().get()
        fun list() = resumed<TopNewsFragment>(home)?.view?.findViewById<RecyclerView>(R.id.list)
        assertTrue(StartPath.waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        // Found anew at each step: the breaking banner may be put on top of the feed meanwhile.
        fun position() = (list()!!.adapter as NewsFeedListAdapter).currentList.indexOfFirst { it is Article && it.title == title }
        assertTrue(title, position() >= 0)
        // Scrolled anew while waiting, should the banner have moved the card meanwhile.
        assertTrue(StartPath.waitUntil { list()!!.scrollToPosition(position()); list()!!.findViewHolderForAdapterPosition(position()) != null })
        list()!!.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
        return nextStarted()!!
    }

    @Test
    fun aVideoCardOpensTheVideoDetailWithTheVideosUpNext() {
        val started = tapTopNewsCard("Local video one")
        assertEquals(DetailActivity::class.java.name, started.component?.className)

        val detail = Robolectric.buildActivity(DetailActivity::class.java, started).setup().get()
        assertTrue(StartPath.waitUntil { resumed<VideoDetailFragment>(detail) != null })
        val page = resumed<VideoDetailFragment>(detail)!!
        assertEquals("Local video one", page.currentArticle().title)

        // The video's feed from the server lists the video, then the videos up next under their header.
        assertTrue(StartPath.waitUntil { page.adapter.itemCount == 4 })
        val items = page.viewModel.videoList
        assertEquals("Up Next", (items[1] as SectionHeader).title)
        assertEquals(listOf("Local video one", "Next clip one", "Next clip two"), items.filterIsInstance<Article>().map { it.title })
        val list = page.requireView().findViewById<RecyclerView>(R.id.recommendVideos)
        assertTrue(StartPath.waitUntil { StartPath.visibleTexts(list).containsAll(listOf("Up Next", "Next clip one")) })

        // Playing next: the first video up next comes to the front and the one played goes last.
        page.onPlayClick()
        assertEquals(listOf("Next clip one", "Next clip two", "Local video one"),
            page.viewModel.videoList.filterIsInstance<Article>().map { it.title })
    }

    @Test
    fun aVideoOpenedFromItsCardPlaysAndATappedClipUpNextPlaysNext() {
        val detail = Robolectric.buildActivity(DetailActivity::class.java, tapTopNewsCard("Local video one")).setup().get()
        assertTrue(StartPath.waitUntil { resumed<VideoDetailFragment>(detail) != null })
        val page = resumed<VideoDetailFragment>(detail)!!
        fun player() = page.playerFragment()?.exoPlayer
        fun playing() = player()?.currentMediaItem?.localConfiguration?.uri?.toString()

        // The served config has videos play by themselves: the page's video plays in the player,
        // which takes the place of the lead image (16:9 of the page's width)
        assertTrue(StartPath.waitUntil { player()?.isPlaying == true })
        assertEquals("http://localhost:8480/apps/mobile/v11/streams/fast-houston.m3u8", playing())
        val lead = page.requireView().findViewById<View>(R.id.leadMedia)
        assertTrue("${lead.width}x${lead.height}", kotlin.math.abs(lead.width * 9 / 16 - lead.height) <= 1)
        val playerView = page.requireView().findViewById<View>(R.id.player_view)
        assertTrue(playerView.isShown && playerView.height >= lead.height)

        // A clip tapped up next plays next, its stream named by its SMIL
        val list = page.requireView().findViewById<RecyclerView>(R.id.recommendVideos)
        val position = page.adapter.items.indexOfFirst { it is Article && it.title == "Next clip one" }
        list.scrollToPosition(position)
        assertTrue(StartPath.waitUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(StartPath.waitUntil { playing()?.endsWith("fast-houston.m3u8?clip=next-clip-one") == true && player()!!.isPlaying })
        assertEquals("Next clip one", page.viewModel.videoList.filterIsInstance<Article>().first().title)
    }

    @Test
    fun withContinuousPlayAnEndedClipShowsTheEndCardOverThePlayerAndPlayNowPlaysTheNextClip() {
        val detail = Robolectric.buildActivity(DetailActivity::class.java, tapTopNewsCard("Local video one")).setup().get()
        assertTrue(StartPath.waitUntil { resumed<VideoDetailFragment>(detail) != null })
        val page = resumed<VideoDetailFragment>(detail)!!
        assertTrue(StartPath.waitUntil { page.adapter.itemCount == 4 && page.playerFragment()?.exoPlayer?.isPlaying == true })
        val config = page.viewModel.configUtils
        config.config = config.config.copy(featureFlags = Gson().fromJson(
            """{"videoAutoPlay": {"android": true}, "videoContinuousPlay": {"android": true}}""", FeatureFlags::class.java))

        // Robolectric's renderers never reach a stream's end: the end comes as the player gives it.
        val player = page.playerFragment()!!
        player.onPlaybackStateChanged(Player.STATE_ENDED)
        val card = player.getEndVideo()
        assertTrue(StartPath.waitUntil { card.isShown && StartPath.visibleTexts(card).containsAll(listOf("Next clip one", "Next clip two", "Play now", "Cancel")) })
        // The card lies over the player, no taller than it, and the page's list stays in view below.
        val playerView = page.requireView().findViewById<View>(R.id.player_view)
        assertTrue("${card.height} > ${playerView.height}", card.height <= playerView.height)
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.recommendVideos).isShown)

        card.findViewById<View>(R.id.playIcon).performClick()
        assertTrue(StartPath.waitUntil {
            player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("?clip=next-clip-one") == true
        })
    }

    @Test
    fun aGalleryCardOpensTheGalleryAndSwipesThroughItsSlides() {
        val started = tapTopNewsCard("Local gallery")
        assertEquals(GalleryActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        fun page() = resumed<GalleryFragment>(activity)
        assertTrue(StartPath.waitUntil { (page()?.binding?.viewPager?.adapter?.itemCount ?: 0) == 3 })
        val gallery = page()!!
        assertEquals("Local gallery", gallery.binding.toolbar.title)
        fun slideShown() = all(gallery.childFragmentManager).filterIsInstance<GalleryDetailFragment>()
            .firstOrNull { it.isResumed }?.let { StartPath.visibleTexts(it.requireView()) }
        assertTrue(StartPath.waitUntil { slideShown()?.contains("The park's new riverside walk.") == true })
        assertEquals("1 of 3", gallery.binding.textView.text.toString())

        // A swipe to the left shows the next slide.
        val pager = gallery.binding.viewPager
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.8f)
        pager.endFakeDrag()
        assertTrue(StartPath.waitUntil { pager.currentItem == 1 && slideShown()?.contains("The playground opened on Monday.") == true })
        assertEquals("2 of 3", gallery.binding.textView.text.toString())
    }

    /** Starts the launcher activity as Android does for a link the app was opened with, and shows home. */
    private fun openWith(link: String): FragmentActivity {
        StartPath.startSdkComponents()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClassName(RuntimeEnvironment.getApplication(), StartPath.LAUNCHER)
        val activity = Robolectric.buildActivity(Class.forName(StartPath.LAUNCHER).asSubclass(FragmentActivity::class.java), intent).setup().get()
        assertTrue(StartPath.waitUntil { resumed<HomeFragment>(activity) != null })
        return activity
    }

    private fun selectedTab(activity: FragmentActivity): CharSequence? =
        resumed<HomeFragment>(activity)!!.requireView().findViewById<TabLayout>(R.id.tabs).let { it.getTabAt(it.selectedTabPosition)?.text }

    @Test
    fun aDeepLinkToTheLauncherOpensTheScreenItNames() {
        // An app link naming a tab selects that tab.
        val weather = openWith("app://tab/weather")
        assertTrue(StartPath.waitUntil { selectedTab(weather) == "Weather" })

        // An app link naming content opens it in the detail screen.
        openWith("app://content/local-story-one")
        var started: Intent? = null
        assertTrue(StartPath.waitUntil { started = nextStarted(); started?.component?.className == DetailActivity::class.java.name })
        assertEquals("local-story-one", started!!.getStringExtra("contentId"))
        val controller = Robolectric.buildActivity(DetailActivity::class.java, started).setup()
        assertTrue(StartPath.waitUntil { resumed<ArticleDetailFragment>(controller.get())?.article?.title == "Local story one" })
        // Turned, the screen shows the content once, though its download is handed on again and
        // made again.
        val model = ViewModelProvider(controller.get())[ArticleDetailViewModel::class.java]
        val shown = model.contentLiveData.value
        controller.recreate()
        assertTrue(StartPath.waitUntil { model.contentLiveData.value.let { it !== shown && it?.getOrNull() != null } })
        assertTrue(StartPath.waitUntil { resumed<ArticleDetailFragment>(controller.get())?.article?.title == "Local story one" })
        assertEquals(1, controller.get().findViewById<ViewPager2>(R.id.articleViewPager).adapter!!.itemCount)

        // A Branch link opens the page it carries.
        val page = server.baseUrl + "news/local-story-one.html"
        openWith("https://cylara.app.link/a/key_live?\$desktop_url=" + Uri.encode(page))
        assertTrue(StartPath.waitUntil { started = nextStarted(); started?.component?.className == BrowserActivity::class.java.name })
        assertEquals(page, started!!.getStringExtra("args_url"))
    }

    /**
     * A push arrives through the app's Firebase service; tapping its notification opens its
     * app:// link, which Android hands to the launcher (its link filter) and home routes.
     */
    private fun tapPushLinking(link: String): FragmentActivity {
        StartPath.startSdkComponents()
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        Robolectric.buildService(NbcFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(link).setData(mapOf(
                "com.urbanairship.push.ALERT" to "Open $link", "com.urbanairship.actions" to "{\"^d\":\"$link\"}")).build())
        val posted = shadowOf(manager).allNotifications.single { shadowOf(it).contentText == "Open $link" }
        PushNotifyReceiver().onReceive(app, shadowOf(posted.contentIntent).savedIntent)
        val opened = nextStarted()!!
        val launcher = app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(StartPath.LAUNCHER, launcher)
        val activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(FragmentActivity::class.java), opened).setup().get()
        assertTrue(StartPath.waitUntil { resumed<HomeFragment>(activity) != null })
        return activity
    }

    @Test
    fun aTappedPushOpensTheScreenItsLinkNames() {
        val weather = tapPushLinking("app://tab/weather")
        assertTrue(StartPath.waitUntil { selectedTab(weather) == "Weather" })

        tapPushLinking("app://content/local-story-one")
        var started: Intent? = null
        assertTrue(StartPath.waitUntil { started = nextStarted(); started?.component?.className == DetailActivity::class.java.name })
        assertEquals("local-story-one", started!!.getStringExtra("contentId"))
    }

    @Test
    fun anUnknownLinkLeavesHomeOnItsFirstTab() {
        val home = openWith("app://nowhere/at-all")
        assertTrue(StartPath.waitUntil { selectedTab(home) == "News" })
        assertNull(nextStarted())
    }

    @Test
    fun theInAppBrowserMenuSharesThePageAndBackLeavesIt() {
        val started = tapTopNewsCard("Partner web story")
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, started).setup().get()
        assertTrue(StartPath.waitUntil { resumed<BrowserFragment>(browser) != null })
        val toolbar = resumed<BrowserFragment>(browser)!!.requireView().findViewById<Toolbar>(R.id.toolbar)

        // The menu offers sharing: the chooser gets the story's title and link.
        assertNotNull(toolbar.menu.findItem(R.id.share))
        assertTrue(toolbar.menu.performIdentifierAction(R.id.share, 0))
        val chooser = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Partner web story", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(server.baseUrl + "news/partner-web-story.html", send.getStringExtra(Intent.EXTRA_TEXT))

        // The back arrow leaves the browser when the page has no history.
        val up = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton && it.contentDescription == toolbar.navigationContentDescription }
        up.performClick()
        assertTrue(browser.isFinishing)
    }
}
