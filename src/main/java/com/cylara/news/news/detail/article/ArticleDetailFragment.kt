package com.cylara.news.news.detail.article

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import app.analytics2.AnalyticsTracker
import app.analytics4.ComscoreLabels
import app.article.FeedItem
import app.binding.ArticleDetailBinding
import app.callbacks.LiveDataObserver
import app.model2.Video
import app.ui.snap.PlayerUtils
import article.webview.ArticleWebViewClient
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.config.ConfigUtils
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import logging.Logger2 as Logger
import util.isLandscape
import vh.Article

/**
 * One page of the detail pager for a post: the article's web content, its lead media, and, when
 * the article leads with a video, the video player (from [DetailBaseFragment]) with the "up next"
 * videos downloaded for that lead video.

 */
@UnstableApi
class ArticleDetailFragment :
    DetailBaseFragment<ArticleDetailBinding>(ArticleDetailBinding::inflate),
    NewsFeedListAdapter.NewsFeedItemListener {

    lateinit var configUtils: ConfigUtils

    val viewModel: ArticleDetailViewModel by viewModels()

    /** The video the lead video's feed puts first; played when the article's player starts. */
    var upNextVideo: Video? = null

    /** The other videos of the lead video's feed, in feed order. */
    var upNextList: ArrayList<Video>? = null

    /** Loads the article's web content; null while the fragment has no view. */
    var webUnit: WebUnit? = null

    /** True while the lead video plays in the floating panel instead of its inline place. */
    var floating = false

    /** The page can be drawn: it is added and its view exists. */
    val isReady: Boolean
        get() = isAdded && isBindingAvailable()

    val isLandscapeMode: Boolean
        get() = requireContext().isLandscape

    fun isBindingAvailable(): Boolean = viewBinding != null

    /**
     * Loads the article's url into the page's web view, once per view. The pager asks for it when
     * the page is selected, so pages kept alive beside the current one load nothing until shown.
     */
    inner class WebUnit {
        var fetched = false
            private set

        fun fetchContent() {
            if (fetched || !isBindingAvailable()) return
            fetched = true
            binding.webView.loadUrl(article.url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = Template.GENERAL_ARTICLE
        contentType = if (article.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webUnit = WebUnit()
        binding.webView.apply {
            configureSettings()
            webViewClient = ArticleWebViewClient(this@ArticleDetailFragment, viewModel.urlHelper)
        }
        render(article)

        // The lead video's feed gives the video to play and the up-next list.
        if (article.leadVideoUri.isNotEmpty()) {
            viewModel.content.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
            if (!viewModel.contentLoaded) {
                viewModel.contentLoaded = true
                viewModel.downloadContent(article.leadVideoUri.substringAfterLast("/"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page of the pager is never "selected" by a swipe, so it loads when shown.
        webUnit?.fetchContent()
        val post = article.post ?: return
        analyticDispatcher.trackPageView(post)
        analyticDispatcher.startEngagement(post)
    }

    override fun onPause() {
        super.onPause()
        analyticDispatcher.stopEngagement()
    }

    override fun onDestroyView() {
        webUnit = null
        super.onDestroyView()
    }

    /** Binds the article to the page (lead media, caption, info panel, up-next card). */
    fun render(article: Article) {
        if (!isBindingAvailable()) return
        binding.setArticle(article)
        binding.executePendingBindings()
    }

    /** Plays [video] in the article's player, now if the player may play, else on the next resume. */
    fun bindContent(video: Video?) {
        video ?: return
        upNextVideo = video
        pendingVideo = video
        if (playerUtils.canPlay()) {
            playVideo(video)
        }
    }

    /** In landscape the inline player fills the screen, so the article is kept scrolled to its top. */
    fun updateScrollState() {
        if (!isBindingAvailable()) return
        binding.scrollView.isNestedScrollingEnabled = !isLandscapeMode
        if (isLandscapeMode) binding.scrollView.scrollTo(0, 0)
    }

    fun setContentVisible(visible: Boolean) {
        if (!isBindingAvailable()) return
        binding.scrollView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** An up-next row: its video plays in this page's player. */
    override fun onItemClicked(content: FeedItem) {
        val card = content as? Article ?: return
        val video = upNextList?.firstOrNull { it.articleId == card.id } ?: return
        continuousPlay = ContinuousPlay.CAROUSEL_CLICK
        logVideoClick()
        bindContent(video)
    }

    /** An up-next row's tag opens the tag's page through the app's own link handling. */
    override fun onArticleClicked(article: Article) {
        if (article.tagUri.isEmpty()) return
        analyticsManager.trackShare(ContentType.VIDEO, Template.GENERAL_ARTICLE, article.eyebrow, article.path)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(article.tagUri)).apply {
            setPackage(requireContext().packageName)
            putExtra("title", article.eyebrow)
        }
        startActivity(intent)
    }

    /** An up-next row's share button shares its link. */
    override fun onArticleOptionsClicked(article: Article) {
        val share = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, article.title)
            putExtra(Intent.EXTRA_TEXT, article.url)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(share, null))
    }

    /** When a video ends the next up-next video follows, counted as continuous play. */
    override fun onVideoComplete() {
        val list = upNextList ?: return
        val next = list.getOrNull(list.indexOf(upNextVideo) + 1) ?: return
        continuousPlay = ContinuousPlay.CONTINUOUS_PLAY
        bindContent(next)
    }

    override fun onVideoEvent(videoEvent: VideoEvent) {
        // Events arriving after the page left its host are dropped.
        if (host == null) return
        analyticsManager.trackVideoEvent(videoEvent, template, resolvePlayerType(), continuousPlay, article)
    }

    companion object Factory {
        fun create(article: Article): ArticleDetailFragment = ArticleDetailFragment().apply {
            arguments = bundleOf("args_article" to article)
        }

        fun logVideoClick() {
            Logger.log("Up next video clicked")
        }
    }
}
