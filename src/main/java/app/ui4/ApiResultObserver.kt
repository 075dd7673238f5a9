/*
 * Reacts to each Result by updating the owner fragment: kind 0 means gallery, 1 means video
 * detail, and any other value means weather forecast. Owner is cast to the matching fragment type,
 * so a mismatch throws ClassCastException. Success payloads are read as a NewsFeed whose items
 * drive views, analytics, playback and ads. Errors either show a retry view or clear content.
 * Bindings are dereferenced with !!, so results must arrive while the views exist.
 */
package app.ui4

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.auth.Result
import app.ui.BaseViewBindingFragment
import app.model2.NewsFeed
import app.model2.Slideshow
import app.model2.StateLink
import app.model2.Video
import app.article.AdItem
import vh.Article
import app.article.GoogleAd
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.network.model.State
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import feed.card.FeedCardMapper
import logging.Logger2 as Logger

/**
 * Observes API results for the gallery, video detail or weather forecast screen, chosen by [kind].
 */
class ApiResultObserver(val owner: BaseViewBindingFragment<*>, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            SLIDE_KIND -> {
                val fragment = owner as GalleryFragment
                val netiteResult = t as Result<*>

                when (netiteResult) {
                    is Result.Success<*> -> {
                        // Hides the retry view on any success, even when the first item is not a
                        // Slideshow and nothing else changes.
                        fragment.binding!!.retryView.visibility = View.GONE
                        val newsFeed = (netiteResult.data as NewsFeed).data?.items?.firstOrNull()
                        if (newsFeed is Slideshow) {
                            fragment.gallery = newsFeed
                            val title = newsFeed.title
                            (title ?: "").let {
                                fragment.title = it
                                fragment.analyticsManager.trackOpen(
                                    it,
                                    newsFeed,
                                    fragment.section
                                )
                            }
                            fragment.analyticDispatcher.trackPageView(newsFeed)
                            fragment.analyticDispatcher.startEngagement(newsFeed)
                            fragment.setupViews()
                        }
                    }
                    is Result.Error -> {
                        // Only errors show the retry view; loading and other states leave it as it
                        // is.
                        fragment.binding!!.retryView.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            VIDEO_KIND -> {
                val detailFragment = owner as VideoDetailFragment
                val newsFeedOrNull = t as Result<*>

                when (newsFeedOrNull) {
                    is Result.Success<*> -> {
                        val newsFeed = newsFeedOrNull.data as NewsFeed
                        // A missing data block or item list returns early and leaves the
                        // fragment's current video, list and adapter untouched.
                        val feedData = newsFeed.data ?: return
                        val items = feedData.items ?: return
                        // mark the videos as recommended
                        for (item in items) {
                            (item as? Video)?.attributes?.state = State.RECOMMENDED_VIDEO
                        }
                        // Takes the first StateLink, or null when there is none; it is passed to
                        // the mapper below.
                        val stateLink = items.find { it is StateLink } as? StateLink
                        // find the first video
                        val selectedVideo = items.find { it is Video }
                            ?.let {
                                return@let it as Video
                            }
                        // currentVideo is the first Video or null; videos keeps every Video in
                        // feed order.
                        detailFragment.currentVideo = selectedVideo
                        detailFragment.videos =
                            items.filterIsInstance<Video>().toMutableList()
                        // Playback starts only when the player is available; the list below is
                        // built either way.
                        if (detailFragment.playerUtils.isAvailable) {
                            detailFragment.playVideo(detailFragment.currentVideo)
                        }

                        // Modelize items
                        val items2 = ((detailFragment.articleMapperLazy.value as FeedCardMapper).mapFeedItems(
                            feedData,
                            "",
                            "",
                            stateLink
                        ))
                        // The mapped list replaces videoList; the videos in feedData were already
                        // marked RECOMMENDED_VIDEO in place, so the mapper receives marked
                        // objects.
                        detailFragment.viewModel.videoList = (items2)
                        var index = 0
                        val context: Context = detailFragment.requireContext()
                        detailFragment.viewModel.videoList.forEach {
                            // Each AdItem is replaced at its own index by a GoogleAd holding a new
                            // NbcAdView configured with it, so the list keeps its size and order:
                            // an AdItem at index 3 becomes a GoogleAd at index 3.
                            if (it is AdItem) detailFragment.viewModel.videoList[index] =
                                GoogleAd(it, NbcAdView(context).apply {
                                    adConfig = it
                                })
                            index++
                        }
                        // Only the first Article in the mapped list is bound; if there is none,
                        // nothing is bound.
                        detailFragment.viewModel.videoList.filterIsInstance<Article>().firstOrNull()?.let {
                            detailFragment.bindArticleFields(it)
                        }

                        // Cancelling first drops the queue left by any earlier result before this
                        // list's GoogleAd entries are enqueued.
                        detailFragment.adDownloader.cancelAll()
                        detailFragment.adDownloader.enqueue(detailFragment.viewModel.videoList.filterIsInstance<GoogleAd>())

                        // Display view
                        detailFragment.adapter.items = detailFragment.viewModel.videoList
                        detailFragment.adapter.notifyDataSetChanged()
                    }
                    else -> {}
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here and is treated as the weather forecast
                // fragment.
                val fragment = owner as WeatherForecastFragment
                val netilResult = t as Result<*>
                when (netilResult) {
                    is Result.Loading -> Logger.log("Loading")
                    is Result.Success<*> -> {
                        val newsFeed = netilResult.data as NewsFeed
                        // Items are handled in order, so with several Videos the last one stays
                        // current, and each Slideshow sets the gallery and requests both ads
                        // again.
                        newsFeed.data?.items?.forEach { item ->
                            when (item) {
                                is Video -> {
                                    fragment.currentVideo = item
                                    fragment.binding!!.forecastView.setVideo(fragment.currentVideo)
                                }
                                is Slideshow -> {
                                    fragment.binding!!.forecastView.setGallery(item)
                                    // The location is taken from the feed's meta, which may be
                                    // null.
                                    fragment.weatherViewModel.location = newsFeed.data?.meta

                                    val topAdConfig =
                                        fragment.weatherViewModel.createAdConfig("BANNER AD")
                                    val bottomAdConfig =
                                        fragment.weatherViewModel.createAdConfig("BOX AD")

                                    // Each ad view gets its config before requestAd is called on
                                    // it: the banner config at the top and the box config at the
                                    // bottom.
                                    fragment.binding!!.forecastView.binding!!.let {
                                        with(it) {
                                            topAd.run {
                                                adConfig = topAdConfig
                                                requestAd()
                                            }
                                            bottomAd.run {
                                                adConfig = bottomAdConfig
                                                requestAd()
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                    is Result.Error -> {
                        fragment.binding!!.forecastView.setGallery(null)
                        fragment.binding!!.forecastView.setVideo(null)
                        Logger.log(netilResult.exception.toString())
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * These constants cover only kinds 0 and 1; the weather case is any other value.
         */
        private const val SLIDE_KIND = 0
        private const val VIDEO_KIND = 1
    }
}
