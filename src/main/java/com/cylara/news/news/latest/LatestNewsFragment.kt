/*
 * Shows a paged feed of either latest news or latest videos, depending on whether the nav item's
 * uri contains the news tab path. It keeps a shimmer placeholder, a retry button and swipe refresh
 * in step with the paging load state. onPause saves a timestamp for the current tab, and onResume
 * compares it with the configured cache time to decide whether to start collection or refresh the
 * adapter; onStop cancels both jobs. One coroutine watches the adapter's load state to switch
 * views. The other collects the view model's paging flow, wraps ad items into loaded ad views and
 * submits the pages.
 */
package com.cylara.news.news.latest

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsTracker
import app.article.AdItem
import app.article.GoogleAd
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.news.ui.adapter.NewsFeedPagingAdapter
import app.config.TopNavItem
import app.customtabs.CustomTabsLauncher
import app.binding.ShimmerListBase as FragmentLatestNewsBinding
import app.utils.hasElapsedSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.LoadStateFooterAdapter
import logging.Logger2 as Logger
import app.model2.Meta
import app.prefs.SettingsStore
import app.ui3.BaseBindingFragment
import app.ui.spacing.SpacingItemDecoration
import util.dpToPx

class LatestNewsFragment : BaseBindingFragment<FragmentLatestNewsBinding>(LatestNewsFragmentBindingInflater) {

    private val viewModel: LatestViewModel by activityViewModels()
    /**
     * Clicks from feed items go to a LatestNewsClickListener bound to this fragment.
     */
    private val adapter by lifecycleAwareLazy { owner -> NewsFeedPagingAdapter(owner, LatestNewsClickListener(this)) }
    private val adDownloader = GoogleAdDownloader()

    /**
     * Set in onCreate from the arguments; isNewsTab reads it, so nothing may call that before
     * onCreate.
     */
    private lateinit var navItem: TopNavItem

    /**
     * Also acts as the guard in startFeedLoad: while it exists and is not cancelled, no new load
     * is started.
     */
    private var refreshJob: Job? = null
    private var collectJob: Job? = null
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var adLoader: SettingsStore
    lateinit var feedLoader: CustomTabsLauncher

    /**
     * Reads newsState or videosState for the current tab and returns the first value of the pair,
     * or null when the state holds no value.
     */
    private fun getSelectedItem(): Meta? {
        val state = if (isNewsTab()) viewModel.newsState else viewModel.videosState
        return state.value?.first
    }

    fun isNewsTab(): Boolean = navItem.uri?.contains("://tab/$TAB_LATEST_NEWS", false) ?: false

    private fun trackCurrentItem() {
        // The news tab calls trackLiveEnd and the videos tab calls trackLiveEvent; nothing is sent
        // when there is no selected item.
        getSelectedItem()?.let { if (isNewsTab()) analyticsManager.trackLiveEnd(it) else analyticsManager.trackLiveEvent(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the arguments lack ARG_TOP_NAV, so instances are expected to come from
        // newInstance.
        navItem = arguments?.getParcelable<TopNavItem>(ARG_TOP_NAV)!!
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down, so the adapter does not keep
        // referencing the old list.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // onResume reads this value to decide whether the feed is stale.
        if (isNewsTab()) viewModel.newsTimestamp = System.currentTimeMillis() else viewModel.videosTimestamp = System.currentTimeMillis()
        val lm = (binding.list.layoutManager as LinearLayoutManager)
        // The position is zero-based, so the +1 reports it one-based: a last fully visible index
        // of 4 is sent as 5.
        val pos = lm.findLastCompletelyVisibleItemPosition()
        if (pos != RecyclerView.NO_POSITION) {
            val contentType = if (isNewsTab()) ContentType.HOME else ContentType.VIDEO
            val collectionName = if (isNewsTab()) "latest news" else "latest videos"
            analyticsManager.trackItemClick(pos + 1, collectionName, contentType, Template.LATEST)
        }
        binding.shimmerView.stopShimmer()
    }

    override fun onResume() {
        super.onResume()
        binding.shimmerView.startShimmer()
        val timestamp = if (isNewsTab()) viewModel.newsTimestamp else viewModel.videosTimestamp
        // When the configuration has no latest cache value, 0L is passed.
        val refresh = hasElapsedSeconds(timestamp, viewModel.configUtils.config.configurations?.cache?.latest ?: 0L)
        if (refresh) {
            Logger.log("Refreshing Latest feed after timeout - %s", if (isNewsTab()) "news" else "videos")
            // startFeedLoad returns false while a load job is still live, and the existing pager
            // is refreshed instead.
            if (!startFeedLoad()) adapter.refresh()
        }
        else startFeedLoad()
        trackCurrentItem()
    }

    override fun onStart() {
        super.onStart()
        // Set here and cleared in onStop, so pull-to-refresh only acts while the fragment is
        // started.
        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
    }

    override fun onStop() {
        binding.swipeRefresh.setOnRefreshListener(null)
        // Cancelling marks the job as cancelled, which lets the next startFeedLoad launch fresh
        // collectors.
        refreshJob?.cancel()
        collectJob?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad downloader follows the view's lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)
        // Only the shimmer layout matching the current tab is shown.
        binding.latestNewsShimmer.visibility = if (isNewsTab()) View.VISIBLE else View.GONE
        binding.latestVideosShimmer.visibility = if (isNewsTab()) View.GONE else View.VISIBLE
        binding.list.addItemDecoration(SpacingItemDecoration(24.dpToPx()))
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.list.layoutManager == null) binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The footer's retry retries failed loads of further pages without refreshing the whole
        // feed.
        val adapterWithLoadState = LoadStateFooterAdapter(adapter::retry)
        binding.list.adapter = adapter.withLoadStateFooter(adapterWithLoadState)
        binding.retry.setListener { adapter.refresh() }
    }

    private fun startFeedLoad(): Boolean {
        Logger.log("Downloading fresh Latest feed - %s", if (isNewsTab()) "news" else "videos")
        // Returns false without launching when the previous load-state job is still active.
        if (refreshJob != null && refreshJob?.isCancelled == false) return false
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            // The binding is taken once when collection starts
            val viewBinding = binding
            adapter.loadStateFlow.collectLatest {
                when (it.source.refresh) {
                    is LoadState.Loading -> {
                        // The shimmer is only used when nothing is shown yet; a refresh over
                        // existing items leaves them visible.
                        if (adapter.itemCount == 0) {
                            viewBinding.list.isVisible = false
                            viewBinding.shimmerView.showShimmer()
                        }
                    }
                    is LoadState.Error -> {
                        viewBinding.list.isVisible = false
                        viewBinding.shimmerView.hideShimmer()
                        // The full-screen retry only appears when the list shows nothing.
                        binding.retry.isVisible = binding.list.adapter?.itemCount == 0
                        viewBinding.swipeRefresh.isRefreshing = false
                    }
                    else -> {
                        viewBinding.list.isVisible = true
                        viewBinding.shimmerView.hideShimmer()
                        viewBinding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            // Without an endpoint, nothing is collected and the list keeps its current state.
            navItem.endpoint?.let {
                val flow = if (isNewsTab()) {
                    viewModel.getLatestNews(it)
                }
                else {
                    viewModel.getLatestVideos(it)
                }

                flow.collectLatest { paging ->
                    if (adapter.itemCount == 0) adDownloader.cancelAll()

                    binding.retry.isVisible = false
                    // The map runs for each item as pages arrive; the view model loading flags
                    // keep tracking to one call per tab.
                    adapter.submitData(paging.map { item ->
                        if (getSelectedItem() != null) {
                            if (isNewsTab()) {
                                if (!viewModel.newsLoading) {
                                    trackCurrentItem()
                                    viewModel.newsLoading = true
                                }
                            } else if (!viewModel.videosLoading) {
                                trackCurrentItem()
                                viewModel.videosLoading = true
                            }
                        }
                        // Each AdItem gets its own configured ad view, which is wrapped in a
                        // GoogleAd and queued for loading; other items pass through unchanged.
                        if (item is AdItem) GoogleAd(item, NbcAdView(requireContext()).apply { setAdConfig(item) }).also { ad -> adDownloader.addAndLoad(ad) } else item
                    })
                }
            }
        }
        return true
    }

    companion object {
        const val ARG_TOP_NAV = "args_top_nav"
        /**
         * isNewsTab looks for this text after "://tab/" in the nav item's uri.
         */
        const val TAB_LATEST_NEWS = "news?filter=latest"

        /**
         * Stores navItem under ARG_TOP_NAV so that onCreate can read it back.
         */
        fun newInstance(navItem: TopNavItem): LatestNewsFragment {
            return LatestNewsFragment().apply {
                arguments = bundleOf(
                        ARG_TOP_NAV to navItem
                )
            }
        }
    }
}
