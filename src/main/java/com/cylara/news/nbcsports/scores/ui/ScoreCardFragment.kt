/*
 * Shows a league's score cards for one picked day in a list, with a date picker above it. Two
 * observer objects watch the view model's picker items and its map of cards keyed by date. When a
 * date is chosen, that date's cards are looked up and either the empty state is shown or the feed
 * adapter is refilled, with ad entries wrapped first. On pause the load time is stamped, and on
 * resume the scoreboard reloads once the configured timeout has passed. Swipe-to-refresh only
 * works between onStart and onStop.
 */
package com.cylara.news.nbcsports.scores.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics2.AnalyticsTracker
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.nbcsports.scores.ScoreViewModel
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import app.binding.ScoresBinding as FragmentScoreCardBinding
import util.DateUtils.today as currentDate
import util.isLandscape
import util.isTablet
import com.cylara.news.onboarding.shouldUseDialogLayout
import app.article.AdItem
import vh.Article
import app.article.FeedItem
import app.article.GoogleAd
import app.ui.listeners2.DatePickerListener
import scores.ui.LoadingAdapter
import logging.Logger2 as Logger
import app.model2.DatePickerItem
import app.config.TopNavItem
import news.feed.NewsFeedAdapter
import app.ui.BaseViewBindingFragment
import app.scores.FragmentObserver
import app.scores.ScoreCardObserver
import app.scores.SportsItemDecoration
import app.utils.hasElapsedSeconds
import javax.inject.Inject

class ScoreCardFragment : BaseViewBindingFragment<FragmentScoreCardBinding>(FragmentScoreCardBinding::inflate),
    DatePickerListener, NewsFeedListAdapter.NewsFeedItemListener {
    val viewModel by viewModels<ScoreViewModel>()
    /**
     * Built lazily against the view lifecycle, with this fragment as the click listener.
     */
    val scoreAdapter by lifecycleAwareLazy { NewsFeedAdapter(viewLifecycleOwner, this) }
    private val loadingAdapter by lifecycleAwareLazy { LoadingAdapter() }
    @Inject
    lateinit var analyticsManager: AnalyticsTracker
    /**
     * One downloader per fragment instance; every ad found by insertAds is queued on it.
     */
    private val adDownloader = GoogleAdDownloader()

    private val scoresObserver = ScoreCardObserver(this)
    private val pickerObserver = FragmentObserver(this, 0)

    /**
     * While the empty state shows, the refresh gesture is disabled along with hiding the list; the
     * else branch restores all three.
     */
    fun setNoScoresVisible(show: Boolean) {
        if (show) {
            binding.list.visibility = View.GONE
            binding.noScoresAvailable.visibility = View.VISIBLE
            binding.swipeRefresh.isEnabled = false
        } else {
            binding.swipeRefresh.isEnabled = true
            binding.noScoresAvailable.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    override fun onArticleClicked(article: Article) {
    }

    /**
     * The selection is stored in savedStateHandle and selectedIndex, so onResume can move the
     * picker back to it.
     */
    override fun onDateSelected(index: Int, item: DatePickerItem, swipped: Boolean) {
        viewModel.savedStateHandle["date_picker"] = item
        viewModel.selectedIndex = index
        if (!swipped) {
            // position of today's date among the picker items
            val dateFormat = viewModel.dateFormat
            val today = dateFormat.format(currentDate())
            val indexUsingDate = viewModel.scoreItems.value?.indexOfFirst {
                today == dateFormat.format(it.item?.date!!)
            } ?: -1
            // Offset of the pick from today, e.g. today at index 3 and a tap on index 1 gives -2;
            // if today is not found, indexUsingDate is -1 and delta becomes index + 1.
            val delta = index - indexUsingDate
            analyticsManager.trackVideoPlayed(ContentType.SCORES, Template.SCORES, delta.toString(),
                viewModel.currentDay?.title ?: "", viewModel.configUtils.getValue(viewModel.currentDay?.title ?: ""),
                viewModel.league?.path)
        }
        // Until the card map has arrived nothing changes, so the loading adapter stays in place.
        val scoreCards = viewModel.scoreCardsByDate.value
        if (scoreCards != null) {
            val itemInfo = scoreCards[item.date]
            if (viewModel.isNoScoresAvailable(itemInfo)) {
                setNoScoresVisible(true)
            } else {
                setNoScoresVisible(false)
                val adapter = scoreAdapter
                // The whole list is replaced, so a full data-set change is signalled.
                adapter.items = insertAds(scoreCards[item.date])
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClicked(item: FeedItem) {
    }

    override fun onArticleOptionsClicked(article: Article) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation can change the column count.
        updateSpanCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // currentDay is only overwritten when the arguments carry a TopNavItem under
        // "args_top_nav".
        arguments?.let { bundle ->
            bundle.getParcelable<TopNavItem>("args_top_nav")?.let { top ->
                viewModel.currentDay = top
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding is still valid, before the base class tears the
        // view down.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Read back in onResume to decide whether the data is stale.
        viewModel.lastLoadTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Analytics fire only when the fragment is actually visible.
        if (isVisible) {
            analyticsManager.trackToggle(viewModel.configUtils.getValue(viewModel.currentDay?.title ?: ""),
                viewModel.currentDay?.title ?: "",
                viewModel.isToday())
        }
        // Compares the pause timestamp with the configured refresh timeout; a reload needs a
        // current day that has an endpoint.
        val elapsed = hasElapsedSeconds(viewModel.lastLoadTime, viewModel.configUtils.refreshTimeout())
        if (elapsed) {
            Logger.d("Refreshing scoreboard after time out")
            viewModel.currentDay?.endpoint?.let { url ->
                viewModel.loadScoreBoard(url)
            }
        }
        val selectedIndex = viewModel.selectedIndex
        binding.datePicker.selectPosition(selectedIndex)
    }

    override fun onStart() {
        super.onStart()
        // Passes true to loadScoreBoard for user-started refreshes. Without an endpoint no load
        // starts, so the spinner is turned off here directly.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.currentDay?.endpoint?.let { url ->
                viewModel.loadScoreBoard(url, true)
            } ?: run {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so a stopped fragment ignores refresh gestures.
        binding.swipeRefresh.setOnRefreshListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup select calendar dates
        viewModel.scoreItems.observe(viewLifecycleOwner, pickerObserver)
        binding.datePicker.datePickerListener = this

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        viewModel.scoreCardsByDate.observe(viewLifecycleOwner, scoresObserver)
        // The loading adapter fills the list until score data arrives.
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.list.layoutManager == null) binding.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        // Placeholder content until the feed adapter is filled.
        binding.list.adapter = loadingAdapter
        // May swap the linear manager for a staggered grid.
        updateSpanCount()
        binding.list.addItemDecoration(SportsItemDecoration(requireContext()))
        // Extra top padding only on tablets when the day shown is not today.
        if (!viewModel.isToday() && requireContext().isTablet()) {
            binding.list.apply {
                setPadding(this.paddingLeft,
                    this.resources.getDimensionPixelSize(R.dimen.league_list_top_padding),
                    this.paddingRight,
                    this.paddingBottom)
            }
        }
    }

    /**
     * Keeps order and length: null gives an empty list, each AdItem becomes a GoogleAd backed by a
     * new NbcAdView and is queued for download, and other items pass through. For example, [score,
     * ad, score] becomes [score, GoogleAd, score] with one enqueue.
     */
    fun insertAds(list: List<FeedItem>?): List<FeedItem> {
        return list?.map { feedItem ->
            if (feedItem is AdItem) {
                val adView = NbcAdView(requireContext()).also { it.adConfig = feedItem }
                val googleAd = GoogleAd(feedItem, adView)
                adDownloader.enqueue(arrayListOf(googleAd))
                googleAd
            } else {
                feedItem
            }
        } ?: emptyList()
    }

    private fun updateSpanCount() {
        if (shouldUseDialogLayout()) {
            // Three columns in landscape, two in portrait. When shouldUseDialogLayout is false,
            // the current layout manager is left untouched.
            val columns = if (requireContext().isLandscape()) 3 else 2
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(columns, RecyclerView.VERTICAL)
            binding.list.layoutManager = staggeredGridLayoutManager
        }
    }
}
