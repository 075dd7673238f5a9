/*
 * Shows the top-news feed for one top-nav item in a RecyclerView, driven by an activity-scoped
 * TopNewsViewModel whose homePageLiveData results switch between shimmer, list and retry states.
 * Each successful result is copied and rewritten before display: AdItems become GoogleAd wrappers
 * with fresh ad views queued on GoogleAdDownloader, CustomHtml items become CustomHtmlUiModels
 * holding a prepared web view, and a promo header and team picker may be put in front. onResume
 * reloads the feed once the configured expiry has passed since the time stamped in onPause, and
 * pull-to-refresh and the retry view use the same refreshTopNews path. Card taps go through
 * CardClickListener, which logs a card type and then opens a section, a deep link, the home
 * activity or a web page in a custom tab.
 */
package com.cylara.news.news.topnews

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.browseractions.a_2
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.ads.a6_2
import com.cylara.news.HomeActivity
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.NotificationCardType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.NbcWebView
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.core.ui.view.NbcAdView
import app.binding.RefreshListBindingBase as FragmentTopNewsBinding
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.HomePage
import com.cylara.news.news.WarTopDialogFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import app.config.Team
import app.config.TopNavItem
import app.prefs.SettingsStore
import app.auth.Result
import app.analytics2.AnalyticsTracker
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkRouter
import app.fragment.BaseTopNewsFragment
import app.fragment.ContentDeepLinkHandler
import app.fragment.TopNewsItemClickListener
import app.fragment.TopNewsObserver
import app.article.AdItem
import vh.Article
import app.article.CustomHtml
import app.article.CustomHtmlUiModel
import app.article.GoogleAd
import app.article.InAppMessage
import app.article.TeamPicker
import app.ui.BaseViewBindingFragment
import app.utils.hasElapsedSeconds
import logging.Logger2
import feed.NewsItemDecoration
import app.teampicker.TeamPickerAdapter
import javax.inject.Inject

class TopNewsFragment() :
    BaseTopNewsFragment<FragmentTopNewsBinding>(FragmentTopNewsBinding::inflate) {
    /**
     * Read once in onCreate from the "args_top_nav" argument; while it or its endpoint is null,
     * refreshTopNews does nothing.
     */
    private var topNavArgs: TopNavItem? = null

    companion object {
        /**
         * Parses the string as the data URI of a new HomeActivity intent; if the fragment has no
         * context, nothing is started.
         */
        fun openHomeWithUri(fragment: TopNewsFragment, uri: String) {
            val intent = Intent(fragment.context, HomeActivity::class.java)
            intent.data = Uri.parse(uri)
            fragment.context?.startActivity(intent)
        }
    }

    val adapter by a6_2.g(this) { owner: LifecycleOwner ->
        NewsFeedListAdapter(owner, TopNewsItemClickListener(this))
    }
    /**
     * Activity-scoped, so lastUpdateTime, isLoaded and scheduleRefresh outlive this fragment's
     * view and instance and are seen again when the fragment is recreated in the same activity.
     */
    private val viewModel by activityViewModels<TopNewsViewModel>()
    /**
     * Registered on the view lifecycle in onViewCreated; its queue is cancelled and refilled on
     * every successful feed result.
     */
    private val googleAdDownloader = GoogleAdDownloader()
    private val adObserver = TopNewsObserver(this)

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var customTabServiceController: CustomTabsLauncher

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    /**
     * Requests the home page again with the second argument true; the answer arrives through
     * homePageLiveData, which onViewCreated observes.
     */
    private fun refreshTopNews() {
        topNavArgs?.let { topNavItem ->
            topNavItem.endpoint?.let {
                viewModel.getHomePage(topNavItem, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topNavArgs = arguments?.getParcelable<TopNavItem>("args_top_nav")
    }

    override fun onDestroyView() {
        // Detaches the fragment-level adapter so the RecyclerView of the destroyed view is not
        // left holding it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // onResume compares this stamp with the configured expiry to decide whether the feed is
        // stale.
        viewModel.lastUpdateTime = System.currentTimeMillis()
        val llm = binding.recyclerView.layoutManager as LinearLayoutManager
        // Gives -1 when no row is fully visible, for example on an empty list, and then nothing is
        // tracked; otherwise the position is sent 1-based, so index 4 is reported as 5.
        val lastItem = llm.findLastCompletelyVisibleItemPosition()
        if (lastItem != -1) {
            analyticsManager.trackItemClick(
                lastItem + 1,
                "top news",
                ContentType.HOME,
                Template.TOP_NEWS
            )
        }
        // Pairs with startEngagement in trackPushNotification, which runs again on the next
        // resume.
        analyticsDispatcher.stopEngagement()
    }

    override fun onResume() {
        super.onResume()
        // A stay in the background shorter than the expiry leaves the cached feed on screen
        // without reloading.
        viewModel.let { viewModel ->
            if (hasElapsedSeconds(
                    viewModel.lastUpdateTime,
                    viewModel.configUtils.expiry
                )
            ) {
                Logger2.d("Refreshing top news feed after time out")
                refreshTopNews()
            }
        }

        trackPushNotification()
    }

    /**
     * Does nothing until the view model holds a home page. Page view and engagement are tracked
     * only when a6_2.e returns false for the activity intent; when it returns true, the
     * "push_notification_content" extra is removed instead. The download is tracked in both cases.
     */
    private fun trackPushNotification() {
        val homePage = viewModel.homePage
        if (homePage != null) {
            if (!a6_2.e(requireActivity().intent)) {
                analyticsDispatcher.trackPageView(homePage)
                analyticsDispatcher.startEngagement(homePage)
            }
            if (a6_2.e(requireActivity().intent)) {
                requireActivity().intent.removeExtra("push_notification_content")
            }
            analyticsManager.trackDownload(homePage)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener exists only between onStart and onStop, so a pull cannot start a refresh
        // while the fragment is stopped.
        binding.refreshLayout.setOnRefreshListener { refreshTopNews() }
    }

    override fun onStop() {
        binding.refreshLayout.setOnRefreshListener(null)
        super.onStop()
    }

    /**
     * Inserted at index 0 on each successful result when non-null; the team picker is inserted
     * after it, so the final order is picker, promo, feed.
     */
    var promoHeaderItem: InAppMessage? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(googleAdDownloader)
        preferenceStorage.setApiSubDomain(HomePage.NEWS.value)

        with(binding) {
            val padding = resources.getDimensionPixelSize(R.dimen.article_card_margin)
            val decoration = NewsItemDecoration(requireContext(), padding)
            recyclerView.addItemDecoration(decoration)
            // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
            // androidx.recyclerview.R differ from the app's resource ids in this build.
            if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            // Loading, success and error each set the shimmer, refresh spinner and retry view
            // differently; any other result does nothing.
            viewModel.homePageLiveData.observe(viewLifecycleOwner) { result ->
                val loading = result is Result.Loading
                if (!loading) {
                    // In-app messages are observed only once a result other than loading has
                    // arrived, and always with adObserver tied to the view lifecycle.
                    viewModel.inAppMessagesLiveData
                        .observe(viewLifecycleOwner, adObserver)
                }
                if (result is Result.Success) {
                    // The flag lives in the view model, so only the first success tracks here;
                    // later visits are tracked from onResume.
                    if (!viewModel.scheduleRefresh) {
                        trackPushNotification()
                        viewModel.scheduleRefresh = true
                    }
                    refreshLayout.isRefreshing = false
                    shimmerView.hideShimmer()
                    val feedData = result.data.toMutableList()
                    // isLoaded limits the dialog to once per view model, and it is set only when
                    // an Article with state "WAR_TOP" is found; the first such article is passed
                    // to the dialog.
                    if (!viewModel.isLoaded) {
                        val article = feedData.firstOrNull {
                            it is Article && it.state == "WAR_TOP"
                        }
                        if (article != null) {
                            article as Article
                            viewModel.isLoaded = true
                            WarTopDialogFragment().apply {
                                arguments =
                                    bundleOf("args" to article)
                            }.show(
                                childFragmentManager,
                                WarTopDialogFragment::class.java.simpleName
                            )
                        }
                    }
                    val context = requireContext()
                    // Items are replaced at the same index, and nothing is inserted until both
                    // replacement passes finish, so the indices stay valid.
                    feedData.forEachIndexed { index, feedItem ->
                        if (feedItem is AdItem) {
                            feedData[index] = GoogleAd(feedItem, NbcAdView(context).apply {
                                adConfig = feedItem
                            })
                        }
                    }
                    // Each success builds new ad views, so pending downloads for the previous
                    // result's views are dropped before the new GoogleAd items are queued.
                    googleAdDownloader.cancelAll()
                    googleAdDownloader.enqueue(feedData.filterIsInstance<GoogleAd>())
                    feedData.forEachIndexed { index, feedItem ->
                        if (feedItem is CustomHtml) {
                            // A new web view is created and bound for every CustomHtml item on
                            // every successful result.
                            val nbcWebView = NbcWebView(requireContext()).apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                isNestedScrollingEnabled = true
                                isVerticalScrollBarEnabled = false
                            }
                            val customHtmlUiModel = CustomHtmlUiModel(feedItem, nbcWebView)
                            customHtmlUiModel.bindWebView(urlHelper, configUtils)
                            feedData[index] = customHtmlUiModel
                        }
                    }
                    promoHeaderItem?.let { item -> feedData.add(0, item) }
                    // With an empty team list no picker is added and the feed starts with the
                    // promo header or the first feed item.
                    val teams = configUtils.getMatchParameterTeams()
                    if (teams.isNotEmpty()) {
                        feedData.add(
                            0,
                            TeamPicker(
                                teams,
                                SectionSelectListener()
                            )
                        )
                    }
                    // Hides retry only after a successful list is submitted.
                    adapter.submitList(feedData)
                    retryView.isVisible = false
                } else if (result is Result.Error) {
                    // Retry shows only when the adapter is empty; an error during a reload leaves
                    // the previous list visible.
                    retryView.isVisible = adapter.itemCount == 0
                    refreshLayout.isRefreshing = false
                    shimmerView.hideShimmer()
                } else if (loading) {
                    // Shimmer starts only over an empty list, so a reload never hides content that
                    // is already shown.
                    if (adapter.currentList.isEmpty()) {
                        shimmerView.startShimmer()
                    }
                }
            }

            retryView.setListener {
                refreshTopNews()
            }
        }
    }

    inner class SectionSelectListener : TeamPickerAdapter.TeamPickerListener {
        /**
         * Navigates to the section destination with the team name as title and the last path
         * segment of the encoded term as id, e.g. "x/term/123" gives "123"; a null name or term
         * becomes an empty string.
         */
        override fun onSectionSelected(team: Team) {
            analyticsManager.trackCast(team)
            val navController =
                Navigation.findNavController(requireActivity(), R.id.fragmentHomeContainer)
            val title = team.name ?: ""
            val tag = team.getUrlEncodedBtmParamTerm() ?: ""
            navController?.navigate(
                R.id.section,
                bundleOf(
                    "title" to title,
                    "id" to tag.substringAfterLast("/")
                )
            )
        }
    }

    inner class CardClickListener : TopNewsAdapter.ArticleClickListener {
        override fun onArticleClicked(article: Article) {
            // A kind or type that is not an exact enum constant name is treated as a breaking
            // card.
            val kind = Kind.values().firstOrNull { it.name == article.kind }
            // BREAKING is split by article type into breaking or exclusive cards, BROADCAST maps
            // to the live broadcast card, and every other kind falls back to the breaking card.
            val type = when (kind) {
                Kind.BREAKING -> {
                    when (BreakingType.values().firstOrNull { it.name == article.type }) {
                        null -> NotificationCardType.BREAKING_CARD
                        BreakingType.BREAKING,
                        BreakingType.BREAKING_EYEBROW,
                        BreakingType.WAR_TOP,
                        BreakingType.SPECIAL_REPORTS -> NotificationCardType.BREAKING_CARD

                        BreakingType.EXCLUSIVE,
                        BreakingType.EXCLUSIVE_EYEBROW -> NotificationCardType.EXCLUSIVE_CARD
                    }
                }

                Kind.BROADCAST -> NotificationCardType.LIVE_BROADCAST_CARD
                else -> NotificationCardType.BREAKING_CARD
            }
            analyticsManager.trackCustom(type.toString())
            // The first matching branch wins: a tagUri containing both "term" and "content" opens
            // a section, and a "://tab/watch" URI that also contains "content" is routed as a deep
            // link. article.url is used only when tagUri matches none of the three checks.
            when {
                article.tagUri.contains("term") -> {
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                    findNavController().navigate(
                        R.id.section, bundleOf(
                            "title" to article.title,
                            "id" to article.tagUri.substringAfterLast("/")
                        ), navOptions
                    )
                }

                article.tagUri.contains("content") -> {
                    DeepLinkRouter.route(
                        requireContext(),
                        article.tagUri.toUri(),
                        ContentDeepLinkHandler(this@TopNewsFragment)
                    )
                }

                article.tagUri.contains("://tab/watch") -> {
                    openHomeWithUri(this@TopNewsFragment, article.tagUri)
                }

                article.url.isNotEmpty() -> {
                    // Non-LINKOUT articles build their URI from url and urlParam through a_2.c;
                    // LINKOUT articles use url unchanged.
                    val intentUri = if (article.kind != "LINKOUT") {
                        a_2.c(article.url, article.urlParam).toUri()
                    } else {
                        article.url.toUri()
                    }

                    // We don't support MailTo or Deep Link Schemes
                    val protocol = intentUri.scheme ?: ""
                    // The scheme check ignores case; a URI with no scheme becomes "" and, like any
                    // other scheme, opens nothing.
                    if (protocol.equals("http", true)
                        || protocol.equals("https", true)
                    ) {
                        // Skipped when the fragment is not attached to an activity.
                        activity?.let { activity ->
                            val customTabsIntent = customTabServiceController.getCustomTabsIntent()
                            customTabServiceController.launch(activity, customTabsIntent, intentUri)
                        }
                    }
                }
            }
        }
    }
}
