/*
 * Shows a paged news feed for one section, whose id and title come from the fragment arguments,
 * with an optional strip of tabs above the list. In onViewCreated the id is matched against the
 * configured parameters, and a match sets sectionConfig and viewModel.suppressArticles; those two
 * values then pick the toolbar colors, the tab styling, where a tab tap navigates and which
 * analytics call is made. Feed pages come from the term endpoint filled with the id, and ad and
 * custom HTML items are wrapped into view-backed models before the paging adapter gets them. The
 * tab list in viewModel.articles is the same object as tabs, and page view and engagement tracking
 * follow onResume and onPause.
 */
package com.cylara.news.news.section

import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.ads.a6_2 as a6
import com.google.android.material.tabs.TabLayout
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.NbcWebView
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.core.utils.MarketUtils
import app.binding.ToolbarTabsBase as FragmentSectionBinding
import com.cylara.news.news.ui.adapter.NewsFeedPagingAdapter
import com.nbcuni.telemundostation.houston.R
import app.analytics2.AnalyticsTracker
import app.article.AdItem
import app.article.CustomHtml
import app.article.CustomHtmlUiModel
import app.article.GoogleAd
import app.article.SectionHeader
import app.config.Team
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkRouter
import loadstate.LoadStateFooterAdapter as NewsFeedFooterAdapter
import app.navigation.BaseSectionFragment
import app.navigation.SectionDeepLinkHandler
import com.cylara.news.news.section.SectionItemListener as SectionFeedListener
import app.util2.Utils
import util.KeyboardUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SectionFragment : BaseSectionFragment<FragmentSectionBinding>(FragmentSectionBinding::inflate) {
    val viewModel by viewModels<SectionViewModel>()
    /**
     * Read on tab taps, on section selection, in onResume and in onPause, so it must be assigned
     * before the view is created.
     */
    lateinit var analyticsManager: AnalyticsTracker
    /**
     * Lazy because getString needs an attached context; the one instance is reused, so the
     * contains check when tabs are rebuilt finds it and the all tab is never inserted twice.
     */
    private val allTab: SectionHeader by lazy {
        SectionHeader(R.layout.section_header, getString(R.string.all))
    }

    /**
     * Holds the very list emitted by viewModel.articles, including the all tab inserted at index
     * 0, so a TabLayout position indexes straight into it.
     */
    var tabs: ArrayList<SectionHeader>? = null
    /**
     * Non-null only when the id argument matches a configured parameter; it decides styling, tab
     * navigation, item decoration and which tracking call is used.
     */
    var sectionConfig: Team? = null
    private var title: String? = null

    /**
     * configUtils is read at the end of onViewCreated for the endpoint, and both it and urlHelper
     * are needed whenever a custom HTML item is bound.
     */
    lateinit var configUtils: ConfigUtils
    lateinit var urlHelper: UrlHelper
    lateinit var analyticsDispatcher: AnalyticsDispatcher
    lateinit var customTabServiceController: CustomTabsLauncher
    /**
     * Item events from the feed are passed to a SectionItemListener that wraps this fragment.
     */
    private val adapter: NewsFeedPagingAdapter by a6.g(this) { NewsFeedPagingAdapter(it, SectionFeedListener(this)) }
    /**
     * Set from the selected section's path and sent with each tab overlay event; it stays null
     * until a selection arrives.
     */
    private var currentUrl: String? = null
    /**
     * Registered with the view lifecycle in onViewCreated, and it loads the ads queued while feed
     * pages are mapped.
     */
    private val adDownloader = GoogleAdDownloader()

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {
            // no op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // no op
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.position
            // Index 0 never navigates or tracks an overlay when it holds the all tab, which is
            // inserted when articles are not suppressed.
            if (position == 0 && !viewModel.suppressArticles) {
                return
            }
            // A missing list or header leaves the tap unhandled and untracked.
            val header = tabs?.get(position) ?: return
            val config = sectionConfig

            val title = header.title
            val id = header.uri
            // With a configured section, a header with a uri goes through deep link routing, and a
            // header without one opens its url in the browser destination.
            if (config != null) {
                if (header.uri.isNotEmpty()) {
                    val uri = Uri.parse(header.uri)
                    DeepLinkRouter.route(requireContext(), uri, SectionDeepLinkHandler(this@SectionFragment, header))
                } else {
                    findNavController().navigate(
                        R.id.browserFragment,
                        bundleOf("args_url" to header.url)
                    )
                }
            } else {
                // Otherwise another section screen opens, with only the last path segment as its
                // id: "news/local" becomes "local", and "local" with no slash stays "local".
                findNavController()?.navigate(
                    R.id.section,
                    bundleOf(
                        "title" to title,
                        "id" to id.substringAfterLast("/", id)
                    )
                )
            }
            // Reached for every handled tap after navigation, with the tapped header's title.
            analyticsManager.trackOverlay(ContentType.SECTION, Template.SECTION_LANDING, title, currentUrl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the ad downloader to the view lifecycle rather than the fragment's, so it follows
        // each recreation of the view.
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)
        val id = arguments?.getString("id")
        // Parameters are compared by the last segment of their uri, just as tab navigation passes
        // ids: a uri "teams/42" matches an id argument of "42". No match leaves sectionConfig
        // null.
        val config = viewModel.configUtils.getParameters()?.firstOrNull {
            it.uri?.substringAfterLast("/", it.uri ?: "") == id
        }
        // Both values are set before any observer below runs, because the tab and item observers
        // read suppressArticles.
        viewModel.suppressArticles = config != null
        sectionConfig = config
        title = arguments?.getString("title")

        if (MarketUtils.isPhone()) {
            binding.toolbarDivider.isVisible = false
            binding.headerDivider.isVisible = false
        }

        binding.toolbar.apply {
            sectionConfig.let {
                if (it != null) {
                    val primaryColor = ContextCompat.getColor(requireContext(), R.color.grey10)
                    setBackgroundColor(primaryColor)
                    setTitleTextColor(Color.WHITE)
                    // The main logo string is used as a format pattern with "dark" filled in.
                    setNetworkLogo(it.logo?.main.orEmpty().format("dark"))
                    title = it.name.orEmpty()
                    setNavigationIconTint(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.yellow400
                        )
                    )

                    val tabPrimary =
                        if (it.primaryColor.isNullOrEmpty()) {
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.accentColor701
                            )
                        } else {
                            Color.parseColor(it.primaryColor)
                        }
                    val tabLayout = binding.tabLayout
                    tabLayout.setBackgroundColor(tabPrimary)
                    tabLayout.setTabTextColors(Color.WHITE, tabPrimary)
                } else {
                    // Assigns the Toolbar's title from the fragment's argument title.
                    this.title = this@SectionFragment.title
                }
            }
            // The toolbar follows the parent fragment's nav controller, so up navigation uses the
            // parent's graph.
            val parentFragment = requireParentFragment()
            val navController = parentFragment.findNavController()
            NavigationUI.setupWithNavController(this, navController)
        }
        // Set after setupWithNavController, so this chevron replaces the icon that setup applies.
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)

        val margin = resources.getDimensionPixelSize(R.dimen.article_card_margin)
        val decoration = SectionItemDecoration(requireContext(), margin, sectionConfig)
        binding.list.addItemDecoration(decoration)
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.list.layoutManager == null) binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter.withLoadStateFooter(NewsFeedFooterAdapter(adapter::retry))

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // Only the source refresh state drives the screen; append states are shown by the
                // footer adapter.
                when (val loadState = it.source.refresh) {
                    is LoadState.Error -> {
                        binding.listContainer.isVisible = false
                        binding.shimmerView.hideShimmer()
                        // Retry shows only when nothing is listed, counted on the concatenated
                        // adapter with its footer.
                        binding.retry.isVisible = binding.list.adapter?.itemCount == 0
                        binding.swipeRefresh.isRefreshing = false
                    }
                    LoadState.Loading -> {
                        // During a pull to refresh the current list stays visible and no shimmer
                        // is shown.
                        if (!binding.swipeRefresh.isRefreshing) {
                            binding.listContainer.isVisible = false
                            binding.shimmerView.showShimmer()
                        }
                    }
                    is LoadState.NotLoading -> {
                        binding.listContainer.isVisible = true
                        binding.shimmerView.hideShimmer()
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }

        viewModel.articles.observe(viewLifecycleOwner) { tabList ->
            tabs = tabList
            // Rebuilding selects the first tab again; only the user's taps reach the listener.
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            // Removing all tabs and re-adding them is safe only because the listener was just
            // detached.
            binding.tabLayout.removeAllTabs()
            if (tabList.isEmpty()) {
                binding.tabLayout.isVisible = false
                binding.headerDivider.isVisible = false
            } else {
                binding.tabLayout.isVisible = true
                // Without a configured section the all tab leads at index 0, which is the position
                // onTabSelected skips.
                if (tabList.contains(allTab).not() && !viewModel.suppressArticles) {
                    tabList.add(0, allTab)
                }
                tabList.forEach {
                    with(binding.tabLayout) {
                        // Only the first tab added is selected, so each rebuild starts on index 0.
                        addTab(newTab().setText(it.title), tabCount == 0)
                    }
                }
                KeyboardUtils.setTabMargins(
                    binding.tabLayout,
                    Utils.dpToPx(3),
                    Utils.dpToPx(16),
                    Utils.dpToPx(16),
                    Utils.dpToPx(16)
                )
                // On phones, configured sections get the league pill background; other sections
                // get a grey bar, grey and yellow text and the score pill background.
                if (MarketUtils.isPhone()) {
                    if (viewModel.suppressArticles) {
                        KeyboardUtils.setTabBackground(binding.tabLayout,
                            R.drawable.league_pill_background_selector)
                    } else {
                        binding.tabLayout.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.grey10)
                        )
                        binding.tabLayout.setTabTextColors(
                            tabTextColors(
                                ContextCompat.getColor(requireContext(), R.color.grey4),
                                ContextCompat.getColor(requireContext(), R.color.yellow400)
                            )
                        )
                        KeyboardUtils.setTabBackground(binding.tabLayout,
                            R.drawable.score_pill_tab_selector)
                    }
                }
                // Reattached only when tabs exist, so an empty list leaves the hidden strip
                // without a listener.
                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }
        }

        viewModel.sectionSelection.observe(viewLifecycleOwner) { meta ->
            meta?.first?.let {
                currentUrl = it.path

                // isLoaded lives in the view model, so the first selection is tracked once even if
                // the view is recreated; onResume tracks again separately.
                if (viewModel.isLoaded.not()) {
                    trackSectionView()
                    viewModel.isLoaded = true
                }
            }
        }
        binding.retry.apply {
            setListener {
                // Empties the tab list in place without posting a new value, then reloads the
                // feed.
                viewModel.articles.value?.clear()
                adapter.refresh()
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { teams ->
            if (MarketUtils.isPhone()) {
                // Only on phones with a configured section: the team list replaces the tabs, each
                // header carrying its title, uri and built url.
                if (viewModel.suppressArticles && teams?.isNotEmpty() == true) {
                    viewModel.articles.value?.clear()
                    val headers = teams?.map {
                        SectionHeader(R.layout.section_header, it.title.orEmpty(), it.uri.orEmpty(), it.buildUrl())
                    } ?: listOf()
                    // Posting the same list object again makes the articles observer rebuild the
                    // tab strip; articles must already hold a list here.
                    viewModel.articles.postValue(
                        viewModel.articles.value!!.apply {
                            addAll(headers)
                        }
                    )
                }
            }
        }
        // The endpoint is a format pattern that receives the id argument in getSectionNews; a
        // pattern "x/%s" with id "42" requests "x/42".
        val endpoint = configUtils.config.configurations?.endpoints?.termEndpoint.orEmpty()
        getSectionNews(endpoint)
    }

    private fun getSectionNews(urlFormat: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val primary = arguments?.getString("id")
            viewModel.getSectionNews(String.format(urlFormat, primary)).collectLatest { pagingData ->
                if (adapter.itemCount == 0) {
                    adDownloader.cancelAll()
                }
                binding.retry.isVisible = false
                adapter.submitData(
                    pagingData.map {
                        when (it) {
                            is AdItem -> {
                                // Each ad item gets its own ad view and is queued; loading starts
                                // only if the downloader is idle, otherwise it waits in the queue.
                                GoogleAd(
                                    it,
                                    NbcAdView(requireContext()).apply { adConfig = it }
                                ).apply { adDownloader.queue.add(this) }.also {
                                    if (!adDownloader.adLoading) {
                                        adDownloader.loadNext()
                                    }
                                }
                            }

                            is CustomHtml -> {
                                // Each custom HTML item gets a new web view, bound with the URL
                                // helper and config before it reaches the adapter.
                                CustomHtmlUiModel(
                                    customHtml = it,
                                    nbcWebView = NbcWebView(requireContext()).apply {
                                        // let the feed handle scrolling instead of the embedded content
                                        isFocusable = true
                                        isFocusableInTouchMode = true
                                        isNestedScrollingEnabled = true
                                        isVerticalScrollBarEnabled = false
                                    }
                                ).apply { bindWebView(urlHelper, configUtils) }
                            }

                            else -> it
                        }
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The refresh listener is set only between onStart and onStop, so a pull never reaches a
        // stopped fragment.
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
    }

    override fun onStop() {
        binding.swipeRefresh.setOnRefreshListener(null)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        trackSectionView()
    }

    /**
     * Configured sections send media tracking and the others send meta tracking; both then record
     * a page view and start engagement, which onPause stops.
     */
    private fun trackSectionView() {
        viewModel.sectionSelection.value?.let {
            it.first?.let { meta ->
                val config = sectionConfig
                if (config != null) {
                    analyticsManager.trackMedia(meta, config)
                } else {
                    analyticsManager.trackMeta(meta)
                }
                analyticsDispatcher.trackPageView(meta)
                analyticsDispatcher.startEngagement(meta)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.sectionSelection.value?.let {
            val meta = it.first
            if (meta != null) {
                // The cast relies on the LinearLayoutManager set in onViewCreated. The last fully
                // visible position is sent 1-based, so position 4 is sent as 5, and -1 (no item
                // fully visible) sends nothing.
                val position = ((binding.list.layoutManager) as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                if (position != -1) {
                    analyticsManager.trackItemClick(position + 1, meta.path, ContentType.SECTION, Template.SECTION_LANDING)
                }
            }
        }
        analyticsDispatcher.stopEngagement()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so detaching it here keeps the adapter from holding
        // the destroyed RecyclerView.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Makes SectionItemDecoration recompute item offsets for the new configuration.
        binding.list.invalidateItemDecorations()
    }
}
