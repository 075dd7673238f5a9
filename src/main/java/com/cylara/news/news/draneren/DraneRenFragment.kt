/*
 * Shows a video feed: it reads a TopNavItem from its arguments, puts a NewsFeedListAdapter on the
 * recycler, and switches the shimmer, list and retry views from the topVideos state of the
 * activity-scoped DraneRenViewModel. Loads go through viewModel.getTopVideos(args) from
 * pull-to-refresh, from the retry view and from onResume. onPause stamps viewModel.lastUpdated,
 * and onResume compares it with the configured home cache time to decide whether to reload. Taps
 * reach itemListener, which sends analytics and then navigates or opens the article through
 * DeepLinkRouter.
 */
package com.cylara.news.news.draneren

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.Result
import app.auth.getOrNull
import app.prefs.SettingsStore
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.extensions.isPushNotificationIntent
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.utils.MarketUtils
import app.binding.RefreshListBindingBase as FragmentDraneRenBinding
import com.cylara.news.news.HomePage
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint
import app.config.TopNavItem
import app.utils.hasElapsedSeconds
import feed.LargeCardItemDecoration
import app.decor.SpacingItemDecoration
import javax.inject.Inject
import app.deeplink.DeepLinkRouter
import app.analytics2.AnalyticsTracker
import analytics.resolveArticleSponsor
import logging.Logger2 as RefreshLog
import app.util2.Utils
import vh.Article
import app.article.FeedItem
import app.article.VideoCarouselCta
import draneren.HiltDraneRenFragment
import app.customtabs.CustomTabsLauncher

@AndroidEntryPoint
class DraneRenFragment : HiltDraneRenFragment<FragmentDraneRenBinding>(FragmentDraneRenBinding::inflate) {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var customTabServiceController: CustomTabsLauncher

    /**
     * Scoped to the activity, so topVideos, page and lastUpdated outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    val viewModel by activityViewModels<DraneRenViewModel>()
    
    private val topNewsViewModel by activityViewModels<TopNewsViewModel>()

    /**
     * Null when no "args" parcelable was passed; onViewCreated then returns before any adapter,
     * decoration, observer or retry listener is set up.
     */
    private var args: TopNavItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so it is set before onViewCreated checks it.
        args = arguments?.getParcelable("args")
    }

    private val itemListener = object : NewsFeedListAdapter.NewsFeedItemListener {
        override fun onArticleOptionsClicked(item: Article) {
        }

        override fun onArticleClicked(item: Article) {
            // The id is tagUri up to its first slash, or the whole tagUri if it has none:
            // "news/123" gives "news", and "news" stays "news".
            requireActivity().findNavController(R.id.fragmentHomeContainer)?.navigate(
                R.id.section,
                bundleOf("title" to item.title, "id" to item.tagUri.substringBefore("/", item.tagUri))
            )
            // An empty string is sent as the path while the view model has no page.
            analyticsManager.trackOverlay(
                ContentType.VIDEO,
                Template.VIDEOS,
                item.title,
                viewModel.page?.path ?: ""
            )
        }

        override fun onItemClicked(item: FeedItem) {
            // Only Article and VideoCarouselCta are handled; taps on any other FeedItem do
            // nothing.
            when (item) {
                is Article -> {
                    analyticsManager.trackContentView(
                        ContentType.VIDEO,
                        Template.VIDEOS,
                        item.eyebrow,
                        "videos",
                        resolveArticleSponsor(item),
                        item.url
                    )
                    DeepLinkRouter.openArticle(
                        requireActivity(),
                        customTabServiceController,
                        item
                    )
                }

                is VideoCarouselCta -> {
                    analyticsManager.trackFollow(
                        ContentType.VIDEO,
                        Template.VIDEOS,
                        item.moduleName,
                        "videos"
                    )
                    // The carousel's call to action opens the video article it wraps, not the
                    // carousel itself.
                    DeepLinkRouter.openArticle(
                        requireActivity(),
                        customTabServiceController,
                        item.videoArticle
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still usable, before super tears the view down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    val adapter: LifecycleAwareLazy<NewsFeedListAdapter> = lifecycleAwareLazy { owner ->
        NewsFeedListAdapter(owner, itemListener)
    }

    override fun onPause() {
        super.onPause()
        // onResume measures elapsed time from this stamp.
        viewModel.lastUpdated = System.currentTimeMillis()
        // Closes the engagement that handlePushIntent starts on resume.
        analyticsDispatcher.stopEngagement()
        // The cast needs a LinearLayoutManager; any other layout manager throws ClassCastException
        // here.
        val recyclerViewLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val position = recyclerViewLayoutManager
            .findLastCompletelyVisibleItemPosition()

        // NO_POSITION means no item is fully visible. Otherwise the 0-based index is reported
        // 1-based, so index 4 is sent as 5.
        if (position != RecyclerView.NO_POSITION) {
            analyticsManager.trackItemClick(
                position + 1,
                "videos",
                ContentType.VIDEO,
                Template.VIDEOS
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasElapsedSeconds(
                viewModel.lastUpdated,
                viewModel.configUtils.config.configurations?.cache?.home ?: 0L
            )
        ) {
            RefreshLog.log("Refreshing video hub feed after time out")
            viewModel.getTopVideos(args)
        } else {
            // Refresh early when top news carries a broadcast but the video feed does not lead with a live video
            val topNews = topNewsViewModel.inAppMessagesLiveData.value
            // True only for a successful top news result with data that holds at least one Article
            // of kind "BROADCAST".
            val hasBroadcast = topNews is Result.Success && topNews.data != null &&
                topNews.getOrNull()!!.firstOrNull { it is Article && it.kind == "BROADCAST" } != null
            if (hasBroadcast) {
                val topVideos = viewModel.topVideos.value
                // This checks the first Article, not the first item: a list [VideoCarouselCta,
                // live Article] counts as leading with live video.
                val leadsWithLiveVideo = topVideos is Result.Success && topVideos.data != null &&
                    (topVideos.getOrNull()!!.firstOrNull { it is Article } as? Article)?.isLiveStream == true
                if (!leadsWithLiveVideo) {
                    RefreshLog.log("Refreshing video hub feed after time out")
                    viewModel.getTopVideos(args)
                }
            }
        }
        // Runs on every resume, after the reload decision.
        handlePushIntent()
        // Paired with stopShimmer in onStop.
        binding.shimmerView.startShimmer()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart and cleared in onStop, so a refresh gesture reaches the view model only
        // while the fragment is started.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getTopVideos(args)
        }
    }

    override fun onStop() {
        binding.refreshLayout.setOnRefreshListener(null)
        binding.shimmerView.stopShimmer()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args == null) {
            return
        }

        preferenceStorage.setApiSubDomain(HomePage.VIDEO.value)

        try {
            // If registering the ad observer throws, the error is logged and the rest of the setup
            // continues.
            viewLifecycleOwner.lifecycle.addObserver(viewModel.adDownloader)
        } catch (e: Throwable) {
            RefreshLog.logError(e)
        }

        adapter.run {
            binding.recyclerView.adapter = value
        }

        // Phones get the large card decoration. Other devices get plain spacing. Both use 16dp.
        if (MarketUtils.instance.isPhone()) {
            val itemDecorator = LargeCardItemDecoration(requireContext(), Utils.dpToPx(16))
            binding.recyclerView.addItemDecoration(itemDecorator)
        } else {
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(0, 0, Utils.dpToPx(16))
            )
        }

        // Null and Loading show the shimmer, Error shows the retry view with the result's text,
        // and Success shows the list. Each branch also hides the other views.
        viewModel.topVideos.observe(viewLifecycleOwner) {
            when (it) {
                null, is Result.Loading -> {
                    binding.shimmerView.isInvisible = false
                    binding.recyclerView.isInvisible = true
                    binding.retryView.hideAll()
                }
                is Result.Error -> {
                    binding.shimmerView.isInvisible = true
                    binding.recyclerView.isInvisible = true
                    binding.retryView.show(it.toString())
                }
                is Result.Success -> {
                    binding.shimmerView.isInvisible = true
                    binding.recyclerView.isInvisible = false
                    binding.retryView.hideAll()
                }
            }
        }

        // Retry reloads with the same args as the initial load.
        binding.retryView.setListener {
            viewModel.getTopVideos(args)
        }
        // A second observer on the same LiveData; both get each value.
        viewModel.topVideos.observe(viewLifecycleOwner, observers.ScreenObserver(this, 1))
    }

    fun handlePushIntent() {
        // Nothing is tracked until the view model has a page.
        viewModel.page?.let { topNavItem ->
            if (!requireActivity().intent.isPushNotificationIntent()) {
                analyticsDispatcher.trackPageView(topNavItem)
                analyticsDispatcher.startEngagement(topNavItem)
            }

            if (requireActivity().intent.isPushNotificationIntent()) {
                // Clears the push extra from the activity's intent once it has been checked.
                requireActivity().intent.removeExtra("push_notification_content")
            }

            // Sent on every call that has a page, whether or not the activity was opened from a
            // push.
            analyticsManager.trackLiveEnd(topNavItem)
        }
    }
}
