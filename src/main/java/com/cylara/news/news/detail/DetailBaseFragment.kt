/*
 * Hosts one PlayerFragment as a child fragment in the featured video container of a detail screen
 * and receives its end-card, completion and ad callbacks. Subclasses supply the view binding
 * inflater, and onCreate loads the article from the arguments. playVideo either attaches a new
 * player or sends the request to the existing one, and onResume retries pendingVideo when
 * playerUtils allows playback. currentVideo is shared state: playVideo sets it, onPause clears it,
 * and the smilResult observer reports a video start only while it is set.
 */
package com.cylara.news.news.detail

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBinding
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel
import com.nbcuni.telemundostation.houston.R
import app.analytics4.ComscoreLabels
import vh.Article
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.model2.Video as PlaybackRequest
import app.player.AdEventTracker
import app.player.VideoCompleteListener
import app.ui.BaseViewBindingFragment
import app.ui.snap.PlayerUtils

@UnstableApi
abstract class DetailBaseFragment<out T : ViewBinding>(
    bindInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : BaseViewBindingFragment<T>(bindInflater), EndVideoCardLayout.EndCardItemListener,
    VideoCompleteListener, AdEventTracker {

    lateinit var playerUtils: PlayerUtils
    lateinit var analyticDispatcher: AnalyticsDispatcher

    lateinit var article: Article
    /**
     * Each resume plays this request again while it is non-null and playerUtils.canPlay() returns
     * true.
     */
    var pendingVideo: PlaybackRequest? = null

    var playlist: ArrayList<PlaybackRequest>? = null
    var currentVideo: PlaybackRequest? = null

    lateinit var comScoreManager: ComscoreLabels
    lateinit var analyticsManager: AnalyticsTracker

    var continuousPlay: ContinuousPlay = ContinuousPlay.FIRST_PLAY
    var template: Template = Template.GENERAL_VIDEO
    var contentType: ContentType = ContentType.ARTICLE

    private val playerViewModel by viewModels<PlayerFragmentViewModel>()

    /**
     * The live-stream check comes first, so a live article of kind VIDEO still gets LIVE_PLAYER.
     * POST, CONTEST and any other kind all map to ARTICLE_PLAYER. This reads the lateinit article,
     * so it throws if called before onCreate has run.
     */
    fun resolvePlayerType(): VideoPlayerType {
        return when {
            article.isLiveStream -> VideoPlayerType.LIVE_PLAYER
            article.kind == "VIDEO" -> VideoPlayerType.FULL_PLAYER
            article.kind == "POST" -> VideoPlayerType.ARTICLE_PLAYER
            article.kind == "CONTEST" -> VideoPlayerType.ARTICLE_PLAYER
            else -> VideoPlayerType.ARTICLE_PLAYER
        }
    }

    /**
     * Adding, finding and removing the player all use this one tag, so a lookup finds only the
     * player attached here.
     */
    private val fragmentTag = PlayerFragment::class.java.simpleName

    fun hasPlayerFragment(): Boolean {
        return childFragmentManager.findFragmentByTag(fragmentTag) != null
    }

    /**
     * A null request is ignored. Every other call opens a new Comscore playback session and resets
     * the dispatcher's video state, even when an existing player is reused.
     */
    open fun playVideo(playbackRequest: PlaybackRequest?) {
        playbackRequest ?: return

        currentVideo = playbackRequest
        val comScore = comScoreManager
        Logger.log("New playback session created")
        comScore.analytics.createPlaybackSession()
        analyticDispatcher.resetVideo()

        // The listeners are set before the commit, so the new player's callbacks reach this
        // fragment as soon as it attaches.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val playerFragment = PlayerFragment()
            playerFragment.arguments = bundleOf(
                "ARGS_VIDEO" to playbackRequest,
                " args_player_config" to null
            )
            playerFragment.videoCompleteListener = this
            playerFragment.playbackEventListener = this
            playerFragment.endCardItemListener = this
            playerFragment.playerHandler?.removeMessages(1)

            val transition = childFragmentManager.beginTransaction()
            transition
                .replace(R.id.featured_video_container, playerFragment, fragmentTag)
                .addToBackStack(fragmentTag)
            // This commit still runs after the state is saved, but the change may be lost when the
            // fragment is restored.
            transition.commitAllowingStateLoss()
        } else {
            // The existing player gets the end-card listener again. loadVideo waits until the
            // lifecycle reaches RESUMED, so a request made while paused runs on the next resume.
            findPlayerFragment()?.getEndVideo()?.setOnEndCardItemListener(this)
            lifecycleScope.launch {
                lifecycle.withResumed {
                    findPlayerFragment()?.loadVideo(playbackRequest)
                }
            }
        }
    }

    fun removePlayerFragment(fragment: Fragment) {
        // When the fragment is not attached, host is null and its childFragmentManager would
        // throw, so the lookup is skipped.
        val playerFragment = if (fragment.host != null) fragment.childFragmentManager.findFragmentByTag(
            fragmentTag
        ) as? PlayerFragment else null
        playerFragment?.let { pf ->
            val transition = fragment.childFragmentManager.beginTransaction()
            transition.remove(pf)
            transition.commitAllowingStateLoss()
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so this pop also removes the entry that
            // playVideo added with this tag.
            fragment.childFragmentManager.popBackStackImmediate(fragmentTag, 1)
        }
    }

    override fun onPlayClick() {
    }

    /**
     * The method is final, so closing the end card always hides it first and then detaches the
     * player.
     */
    final override fun onCloseClick() {
        findPlayerFragment()?.setEndCardVisible(false)
        removePlayerFragment(this)
    }

    override fun onArticleClick(selectedArticle: Article) {

    }

    override fun onTimerFinished() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the arguments are missing or have no "args_article" entry.
        article = arguments?.getParcelable("args_article")!!
    }

    override fun onPause() {
        super.onPause()
        // With currentVideo cleared, a smilResult that arrives after pausing sends no video-start
        // event.
        currentVideo = null
    }

    override fun onResume() {
        super.onResume()
        if (pendingVideo != null) {
            if (playerUtils.canPlay()) {
                playVideo(pendingVideo!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result or null content sends nothing. The player type here comes from the request
        // and the concrete subclass, not from article.kind. For example, a live request in a
        // VideoDetailFragment gives LIVE_PLAYER, while a non-live one gives FULL_PLAYER. The video
        // start is tracked before the screen exit.
        playerViewModel.smilResult.observe(viewLifecycleOwner) {
            currentVideo?.let { playbackRequest ->
                it?.content?.let { contentInfo ->
                    playbackRequest.legacyTag = contentInfo.id
                    val playerType = when {
                        playbackRequest.liveStream == true -> VideoPlayerType.LIVE_PLAYER
                        this is VideoDetailFragment -> VideoPlayerType.FULL_PLAYER
                        this is ArticleDetailFragment -> VideoPlayerType.ARTICLE_PLAYER
                        else -> VideoPlayerType.ARTICLE_PLAYER
                    }

                    analyticsManager.trackVideoStart(
                        playbackRequest,
                        playerType,
                        template,
                        continuousPlay,
                        contentType
                    )
                    analyticsManager.trackScreenExit()
                }
            }
        }

    }

    fun findPlayerFragment(): PlayerFragment? {
        // Like removePlayerFragment, this returns null instead of touching childFragmentManager
        // while the fragment is detached.
        return if (host != null) childFragmentManager.findFragmentByTag(fragmentTag) as? PlayerFragment else null
    }
}
