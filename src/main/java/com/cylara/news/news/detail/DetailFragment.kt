/*
 * Shows one or more articles in a horizontally swiping pager, with close, text size and share
 * controls. onCreate builds the page list from the fragment arguments: either the single passed
 * article, or every published card of the cached feed named by that article's type. A deep link
 * with only a content id instead asks the shared view model to download that content.
 * onViewCreated observes the download result, which is appended as a new page, and calls
 * setupViewPager; setupViewPager is called again whenever the list grows. The page callback
 * records the selected position so it can report swipe direction, prepare a share URL and hide the
 * controls on video pages.
 */
package com.cylara.news.news.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.HomeActivity
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.home.databinding.FragmentDetailBinding
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.article.ArticlePagerAdapter
import com.cylara.news.news.detail.article.TextSize
import com.nbcuni.telemundostation.houston.R
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsUtils
import vh.Article
import app.customtabs.CustomTabsLauncher
import app.model2.ContentNode
import app.prefs.SettingsStore
import app.ui.BaseViewBindingFragment
import app.util2.Utils
import app.auth.Result
import app.auth.getOrNull
import app.model2.NewsFeed
import feed.card.FeedCardMapper

/**
 * Acts as the click listener for every control. It must be hosted by DetailActivity, because the
 * close and share branches cast the activity to that type.
 */
class DetailFragment: BaseViewBindingFragment<FragmentDetailBinding>(FragmentDetailBinding::inflate), View.OnClickListener {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Both lateinit fields are assigned from outside this class, and reading either one before
     * assignment throws.
     */
    lateinit var preferenceStorage: SettingsStore
    lateinit var analyticsManager: AnalyticsTracker
    var optionalHelper: CustomTabsLauncher? = null
    /**
     * Scoped to the activity, so shareUrlCache, which is filled by generateShareUrl, can be read
     * later in the share branch.
     */
    private val viewModel: ArticleDetailViewModel by activityViewModels()
    internal val articleMapper by lazy { viewModel.articleMapper }
    /**
     * article is the article to open first; it is null for a deep link that supplies only a
     * content id.
     */
    internal var article: Article? = null
    /**
     * The adapter receives this exact list instance, so once the adapter exists, changes must
     * mutate this list in place rather than assign a new one.
     */
    internal var articles = ArrayList<Article>()
    internal var contentId: String = ""

    /**
     * -1 means no page has been recorded yet, so the first selection sends no swipe event.
     */
    private var currentPosition = -1
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.pager.requestLayout()
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Prepares the share URL as soon as a page is selected, so a later share tap can find
            // it already cached.
            viewModel.generateShareUrl(articles[position])

            (childFragmentManager.findFragmentByTag("f${position}") as? ArticleDetailFragment)?.webUnit?.fetchContent()

            binding.pager.requestLayout()

            // ViewPager2's FragmentStateAdapter tags its page fragments as "f" plus the item id.
            // currentPosition still holds the page being left at this point, so it is that page's
            // player that gets removed.
            val fragment = childFragmentManager.findFragmentByTag("f" + currentPosition)
            if (fragment is DetailBaseFragment<*>) (fragment as? DetailBaseFragment<*>)?.removePlayerFragment(fragment)

            val oldPosition = currentPosition
            var swipeDirection : SwipeDirection? = null
            // Example: moving from 2 to 1 is SWIPE_RIGHT, and from 2 to 3 is SWIPE_LEFT. From -1,
            // the position is stored but no event is sent.
            if (oldPosition != position) {
                if (oldPosition == -1) {
                    swipeDirection = null
                } else if (oldPosition > position) {
                    swipeDirection = SwipeDirection.SWIPE_RIGHT
                } else {
                    swipeDirection = SwipeDirection.SWIPE_LEFT
                }
                currentPosition = position
                swipeDirection?.let {
                    var article = articles[position]
                    analyticsManager.trackSwipe(ActionModule.PAGE_SWIPE, it, Template.GENERAL_ARTICLE, article.path)
                }
            }

            val currentArticle = articles[position]
            // rootLayout holds the share and text size buttons, and it is hidden for pages of kind
            // VIDEO.
            binding.rootLayout.visibility =  if(currentArticle.kind == "VIDEO") View.GONE else View.VISIBLE

        }
    }

    /**
     * Each non-null result is appended as another page and the pager is set up again. A null
     * result, or content already among the pages (a result delivered again), is ignored.
     */
    private val dataObserver = Observer<Result<NewsFeed>> { result ->
        // A downloaded feed (a deep link's content) shows its first post as the article.
        val content = result.getOrNull()?.data?.items?.filterIsInstance<app.model2.Article>()?.firstOrNull()
            ?.let { FeedCardMapper.createContentCard(it, "", "") }

        // Deduplicating by id matters because LiveData can deliver its latest result again when
        // the view is recreated.
        content?.takeIf { c -> articles.none { it.id == c.id } }?.let {
            article = it
            articles.add(it)
            setupViewPager()
        }

    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.closeButton -> {
                // Hides the bottom sheet rather than finishing the activity.
                val bottomSheetBehavior : BottomSheetBehavior<FragmentContainerView> = (activity as DetailActivity).bottomSheetBehavior
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            R.id.resetSize -> {
                val currentSize = preferenceStorage.webTextZoomLevel
                // A stored zoom level that matches no TextSize entry is treated as MEDIUM, and the
                // size is then stepped from there.
                val applied = TextSize.values().firstOrNull { it.size == currentSize } ?: TextSize.MEDIUM
                val next = applied.nextSize()
                val newSize = next.size
                preferenceStorage.apply {
                    webTextZoomLevel = newSize
                }

                // getOrNull skips the analytics event when the pager index is past the end of the
                // list.
                val article = articles.getOrNull(binding.pager.currentItem)
                if (article != null) {
                    val contentType =
                        if (article.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
                    analyticsManager.trackTap(
                        newSize.toString(),
                        Template.GENERAL_ARTICLE,
                        contentType,
                        article
                    )
                }
            }

            R.id.share -> {
                // With no article at the current page, the tap does nothing.
                val article = articles.getOrNull(binding.pager.currentItem) ?: return

                (activity as DetailActivity).hasPendingDeepLink = true
                analyticsManager.trackPageView(
                   AnalyticsUtils.resolveArticleSponsor(article), article.title, article.path, Template.GENERAL_ARTICLE, if (article.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO)

                val subject = article.title
                // Uses the URL cached by generateShareUrl when it is ready, and falls back to the
                // article's own url otherwise.
                val shareUrl = viewModel.shareUrlCache[article.networkObjectID] ?: article.url

                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                sharingIntent.type = "text/plain"
                // The chooser is given a null title.
                val shareIntent = Intent.createChooser(sharingIntent, null)
                startActivity(shareIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->

            val articleArg = args.getParcelable<Article>("args_article")

            if (articleArg != null) {
                // Video states and deep links show only the passed article, as a single page.
                if (articleArg.state == "LATEST_VIDEO" || articleArg.state == "VIDEOS" || args.getBoolean("isDeepLink")) {
                    articles.add(articleArg)
                } else {
                    // Otherwise the pages come from the feed cached under the article's type.
                    // Top-level published articles and the published items inside ContentNode
                    // groups are added in feed order, each labelled with the feed name or an empty
                    // heading. With no cached feed the list stays empty, and onViewCreated then
                    // falls back to the passed article alone.
                    val commonCardList = ArrayList<Article>()

                    var heading = ""
                    NewsFeedCache.get(articleArg.type)?.data?.let {
                        heading = it.meta?.name ?: ""
                        it.items?.let { item ->
                            for (content in item.toList()) {
                                when (content) {
                                    is app.model2.Article -> {
                                        if (content.isPublished) {
                                            val card = FeedCardMapper.createContentCard(content as app.model2.Article, heading, articleArg.type)
                                            commonCardList.add(card)
                                        }
                                    }
                                    is ContentNode -> {
                                        content.items?.forEach { article ->
                                            if (article.isPublished) {
                                                val newsCard = FeedCardMapper.createContentCard(
                                                    article,
                                                    heading,
                                                    articleArg.type
                                                )
                                                commonCardList.add(newsCard)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    articles = commonCardList
                }
            }

            // article is assigned even when the argument is absent, and a missing contentId
            // becomes empty.
            article = articleArg
            contentId = args.getString("contentId").orEmpty()
            // A download starts only for a deep link that has a content id but no article.
            if (articleArg == null && contentId.isNotEmpty() && args.getBoolean("isDeepLink")) {
                viewModel.downloadContent(contentId)
            }

        }
    }



    override fun onResume() {
        super.onResume()

        // With neither an article nor a content id there is nothing to show, so the home screen is
        // started.
        if(contentId.isEmpty() && article == null) {
            startActivity(Intent(requireContext(), HomeActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.contentLiveData.observe(viewLifecycleOwner, dataObserver)
        // Covers an empty cached feed: the passed article still becomes the one page.
        if (article != null && articles.isEmpty()) {
            articles.add(article!!)
        }
        setupViewPager()
        binding.previousArrow.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.nextArrow.setOnClickListener(this)
        binding.rootLayout.findViewById<View>(R.id.share).setOnClickListener(this)
        binding.rootLayout.findViewById<View>(R.id.resetSize).setOnClickListener(this)
        // Retry repeats the download only when a content id is known.
        binding.retryView.setListener {
            if (contentId.isNotEmpty()) {
                viewModel.downloadContent(contentId)
            }
        }
    }

    internal fun setupViewPager() {
        // DEFAULT_INDEX is 0, so this only checks that the list is not empty; an empty list leaves
        // the pager unset.
        if (articles.size > DEFAULT_INDEX) {
            val pageTransformer = MarginPageTransformer(Utils.dpToPx(25))
            binding.pager.apply {
                setPageTransformer(pageTransformer)
                (children.firstOrNull { (it is RecyclerView) } as? RecyclerView)?.let { recyclerView ->
                    recyclerView.isNestedScrollingEnabled = false
                }
                // Unregistering first means repeated calls keep exactly one callback registered.
                unregisterOnPageChangeCallback(pageChangeCallback)
                registerOnPageChangeCallback(pageChangeCallback)
                // The first call creates the adapter; later calls only refresh it with the grown
                // list.
                adapter?.notifyDataSetChanged() ?: run {
                    adapter = ArticlePagerAdapter(this@DetailFragment, articles)
                }
                // More than one page hides the shadow and shows the indicator. The pager then
                // opens at the chosen article. Example: ids [a, b, c] with article b gives index
                // 1, and an id that is not found gives 0. currentPosition is set before
                // setCurrentItem, so this initial jump sends no swipe event.
                if (articles.size > 1) {
                    binding.shadow.visibility = View.GONE
                    binding.pageIndicator.apply {
                        visibility = View.VISIBLE
                        viewPager = binding.pager
                    }

                    // Pager initial start from selected queue index
                    article?.let { curr ->
                        val selectedIndex = articles.indexOfFirst { it.id == curr.id }
                        val defaultIndex =
                            if (selectedIndex == -1) DEFAULT_INDEX else selectedIndex
                        currentPosition = defaultIndex

                        setCurrentItem(defaultIndex, false)
                    }
                } else {
                    // A single page stays at position 0 and shows the shadow instead of the
                    // indicator.
                    currentPosition = 0
                    binding.shadow.visibility = View.VISIBLE
                }
            }
        }
    }
}
