package com.cylara.news.news.detail.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsTracker
import app.analytics4.ComscoreLabels
import app.ui.snap.PlayerUtils
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.videoplayer.PlayerFragment
import util.isTablet as contextIsTablet
import vh.Article
import app.model2.Video

/**
 * The generated base of [VideoDetailFragment] (the code imports it as `app.player.BaseVideoFragment`, the
 * name the player fragment's own base also goes by): a [DetailBaseFragment] with the accessors the video
 * page calls for the base's player state, and the end card's buttons handed on to the page's play-next/play-article/
 * continuous-play steps.
 */
@UnstableApi
abstract class VideoDetailBaseFragment<out T : ViewBinding>(
    bindInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : DetailBaseFragment<T>(bindInflater) {

    /** The page's playlist, as the feed observer sets it (read back as [playlist]). */
    var videos: MutableList<Video>?
        get() = playlist
        set(value) {
            playlist = value?.let { ArrayList(it) }
        }

    /** Whether the device uses the tablet layouts. */
    val isTablet: Boolean
        @JvmName("isTabletLayout") get() = requireContext().contextIsTablet

    fun currentArticle(): Article = article

    fun analyticsTracker(): AnalyticsTracker = analyticsManager

    fun analyticsDispatcher(): AnalyticsDispatcher = analyticDispatcher

    fun videoPlayerType(): VideoPlayerType = resolvePlayerType()

    fun playerFragment(): PlayerFragment? = findPlayerFragment()

    /** The end card's play button: the next video of the page. */
    open fun onPlayNext() {}

    /** An end-card video picked by the user. */
    open fun onPlayArticle(article: Article) {}

    /** The end card's countdown ran out: continuous play moves on to the next video. */
    open fun onContinuousPlayNext() {}

    override fun onPlayClick() = onPlayNext()

    override fun onArticleClick(selectedArticle: Article) = onPlayArticle(selectedArticle)

    override fun onTimerFinished() = onContinuousPlayNext()
}
