/*
 * Shows a featured video with a recommendation list beneath it, and promotes a clicked or next
 * recommendation to be the new featured video. The playlist lives in the activity-scoped view
 * model's videoList, and index 0 is treated as the item on screen. playArticle rotates that list,
 * rebinds the views, retargets and requeues the Google ads found in it, and starts playback. The
 * item listener sends clicks to playArticle or opens the tag and share screens, while lifecycle
 * callbacks drive page views, engagement timing and video events. onViewCreated wires up the list,
 * transitions and content observer, then requests the lead video's content.
 */
package com.cylara.news.news.detail.video

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.binding.FeaturedVideoBinding as FragmentVideoDetailBinding
import collections.CollectionUtils2
import com.google.android.gms.internal.ads.a6_2
import com.cylara.news.HomeActivity
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.network.model.Kind
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import vh.Article
import app.article.FeedItem
import app.article.GoogleAd
import app.article.asArticle
import lists.ListUtils
import app.model2.Video
import app.ui4.ApiResultObserver
import util.isLandscape
import states.TransitionState
import app.analytics2.AnalyticsUtils
import transitions.StateTransition
import app.callbacks.ViewClickListener
import app.util2.Utils
import com.cylara.news.news.detail.video.VideoDetailBaseFragment as BaseVideoFragment
import videoui.RecommendationAdapter
import videoui.SpacingItemDecoration

class VideoDetailFragment : BaseVideoFragment<FragmentVideoDetailBinding>(FragmentVideoDetailBinding::inflate) {

    /**
     * Scoped to the activity, so videoList and shareUrlCache outlive this fragment's view and are
     * shared with the activity's other fragments that request the same type.
     */
    private val viewModelLazy = activityViewModels<VideoDetailFragmentViewModel>()
    val viewModel: VideoDetailFragmentViewModel
        get() = viewModelLazy.value

    val articleMapperLazy = lazy { viewModel.articleMapper }

    private val adapterLazy = a6_2.g(this) { owner: LifecycleOwner -> RecommendationAdapter(owner, itemListener) }
    val adapter: RecommendationAdapter
        get() = adapterLazy.value

    /**
     * Receives the adapter's and the binding's callbacks; a carousel click makes that item the
     * featured video and is tracked as a content view.
     */
    private val itemListener =
        object : NewsFeedListAdapter.NewsFeedItemListener {
            override fun onItemClicked(item: FeedItem) {
                // Set before playArticle so later video events report this play as a carousel
                // click.
                continuousPlay = ContinuousPlay.CAROUSEL_CLICK
                // The cast assumes every clicked item is an Article; any other FeedItem throws
                // ClassCastException.
                val article = item as Article
                playArticle(article)
                   analyticsTracker().trackContentView(
                    ContentType.VIDEO,
                    Template.GENERAL_VIDEO,
                    article.networkObjectID,
                    article.path,
                    AnalyticsUtils.resolveArticleSponsor(article),
                    article.title
                )
            }

            override fun onArticleClicked(item: Article) {
                analyticsTracker().trackShare(
                    ContentType.VIDEO,
                    Template.GENERAL_VIDEO,
                    item.eyebrow,
                    item.path
                )
                // Opens the home screen on the article's tag URI and passes the eyebrow as the
                // title extra.
                val intent = Intent(context, HomeActivity::class.java).apply {
                    data = Uri.parse(item.tagUri)
                    putExtra("title", item.eyebrow)
                }
                requireContext().startActivity(intent)
            }

            override fun onArticleOptionsClicked(item: Article) {
                (activity as DetailActivity).hasPendingDeepLink = true

                analyticsTracker().trackPageView(
                    AnalyticsUtils.resolveArticleSponsor(item),
                    item.title,
                    item.path,
                    Template.GENERAL_VIDEO,
                    ContentType.VIDEO
                )

                val message = item.title
                // A cached share URL for the article's networkObjectID is used if present;
                // otherwise the article's own url is shared.
                val link = viewModel.shareUrlCache[item.networkObjectID] ?: item.url
                val shareIntent =
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, message)
                        putExtra(Intent.EXTRA_TEXT, link)
                        type = "text/plain"
                    }
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }
  
    /**
     * Observes the view lifecycle (registered in onViewCreated) and is cancelled and refilled on
     * each change of featured video.
     */
    val adDownloader = GoogleAdDownloader()

    private val resultObserver = ApiResultObserver(this, 1)

    private fun playArticle(article: Article) {
        viewModel.generateShareUrl(article)
        // Example: [A,B,C,D] with C clicked becomes [B,C,D] after removeAt, then [B,D], then
        // [C,B,D], and finally [C,B,D,A], so the old featured item moves to the end. removeAt(0)
        // throws on an empty list, and remove drops only the first equal item.
        viewModel.videoList.removeAt(0).also { featured ->
            viewModel.videoList.remove(article)
            viewModel.videoList.add(0, article)
            viewModel.videoList.add(featured)
        }
        // Scrolls back to the top so the new head of the list is visible.
        binding.recommendVideos.scrollToPosition(0)
        bindArticleFields(article)
        // currentVideo becomes null when no playlist entry's smil matches the article's lead video
        // URI.
        currentVideo = this.playlist?.find { it.smil == article.leadVideoUri }
        // Pending ad loads for the old order are cancelled, and the ads, already updated by
        // bindArticleFields above, are queued again.
        adDownloader.cancelAll()
        adDownloader.enqueue(viewModel.videoList.filterIsInstance<GoogleAd>())
        adapter.notifyDataSetChanged()
        binding.setArticle(article)
        val position = viewModel.videoList.indexOf(article)
        playVideo(currentVideo)
    }

    /**
     * Retargets every GoogleAd in videoList at this article: context and path take its path, label
     * joins its tags for video posts or its categories plus team otherwise, and sponsorId is the
     * sponsor's display name or empty. Missing tags, categories or team fall back to empty lists.
     */
    fun bindArticleFields(article: Article) {
        val googleAds = viewModel.videoList.filterIsInstance<GoogleAd>()
        val label =
            if (article.post?.kind == Kind.VIDEO) {
                ListUtils.flatten(CollectionUtils2.wrap(article.post?.tags ?: emptyList())).joinToString()
            } else {
                ListUtils.flatten(
                    CollectionUtils2.combine(
                        article.post?.categories ?: emptyList(),
                        article.post?.team?.let { listOf(it) } ?: emptyList()
                    )
                ).joinToString()
            }

        val sponsorId = article.post?.sponsor?.getDisplayName() ?: ""

        googleAds.forEach {
            it.ads.context = article.path
            it.ads.path = article.path
            it.ads.label = label
            it.ads.sponsorId = sponsorId
            it.nbcAdView.isSponsored = false
        }
    }

    /**
     * Needs at least two Articles in videoList, because index 1 is the first article after the
     * featured one; with fewer, it throws IndexOutOfBoundsException.
     */
    public override fun onPlayNext() {
        val articles = viewModel.videoList.filterIsInstance<Article>()
        playArticle(articles[1])
    }

    override fun onPlayArticle(article: Article) {
        playArticle(article)
    }

    override fun onContinuousPlayNext() {
        val articles = viewModel.videoList.filterIsInstance<Article>()
        // Marks the play as continuous so the video events tracked afterwards say so.
        continuousPlay = ContinuousPlay.CONTINUOUS_PLAY
        playArticle(articles[1])
    }

    override fun onVideoEvent(videoEvent: VideoEvent) {
        // Drops events that arrive once the fragment has left its host.
        if (host == null) return
        val tracker = analyticsTracker()
        val playerType = videoPlayerType()
        val currentContinuousPlay = continuousPlay
        val article = currentArticle()
        playerFragment()
        tracker.trackVideoEvent(
            videoEvent,
            Template.GENERAL_VIDEO,
            playerType,
            currentContinuousPlay,
            article
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutMode()

        // Set the adapter again so the list is laid out for the new configuration
        binding.recommendVideos.adapter = adapter
    }

    /**
     * Only tablets reflow. The constraints are reloaded from fragment_video_detail, which resolves
     * against the current configuration's resources, and are applied to the container. The adapter
     * is rebound only when its landscape flag actually changes.
     */
    fun updateLayoutMode() {
        if (!isTablet) return
        val constraintSet = ConstraintSet()
        constraintSet.load(requireContext(), R.layout.fragment_video_detail)
        constraintSet.applyTo(binding.container)
        val landscape = requireContext().isLandscape
        if (adapter.landscape != landscape) {
            adapter.landscape = landscape

            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = Template.GENERAL_VIDEO
        contentType = ContentType.VIDEO
    
        // Requests the share URL for the launch article up front, before any view exists.
        arguments?.getParcelable<Article>("args_article")?.let {
            viewModel.generateShareUrl(it)
        }
    }

    override fun onDestroyView() {
        // Detach the adapter before the view is destroyed
        binding.recommendVideos.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        analyticsDispatcher().stopEngagement()
    }

    override fun onResume() {
        super.onResume()
        // Page view and engagement use the playing video when one is set, and the launch article's
        // post otherwise; the engagement call throws if both are null.
        analyticsDispatcher().trackPageView(currentVideo?.asArticle() ?: currentArticle().post)
        analyticsDispatcher().startEngagement(currentVideo?.asArticle() ?: currentArticle().post!!)
        // Video-play tracking is skipped once after returning from the share chooser, and the flag
        // is then reset.
        if (!((activity as DetailActivity).hasPendingDeepLink)) {
            when (val article = currentArticle().post) {
                is Video -> analyticsTracker().trackVideoPlay(article)
             }
        }
        (activity as DetailActivity).hasPendingDeepLink = false
    }

    /**
     * When the feature is on and there is more than one article, the end card shows the articles
     * that follow the featured one: up to three on phones and four on tablets. Example: six
     * articles on a phone give subList(1, 4), which is articles 1 to 3; three articles give
     * subList(1, 3), which is articles 1 and 2.
     */
    override fun onVideoComplete() {
        if (viewModel.configUtils.isFeatureEnabled) {
            val articleList = viewModel.videoList.filterIsInstance<Article>()
            if (articleList.size > 1) {
                val endCardCount = if (isTablet) 5 else 4
                val endCardVideos =
                    articleList
                        .subList(1, if (articleList.size < endCardCount) articleList.size else endCardCount)
    
                playerFragment()?.getEndVideo()?.setArticles(endCardVideos)
                playerFragment()?.setEndCardVisible(endCardVideos.isNotEmpty())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the downloader follows view creation and destruction
        // rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)
       
        // Enter and return transitions mirror each other: a bounds change plus a Start-to-End
        // state transition, reversed on return.
        requireActivity().window.sharedElementEnterTransition = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(StateTransition(TransitionState.Start, TransitionState.End))
        }

        requireActivity().window.sharedElementReturnTransition = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(StateTransition(TransitionState.End, TransitionState.Start))
        }

        super.onViewCreated(view, savedInstanceState)

        binding.setArticle(currentArticle())
        binding.setListItem(itemListener)
        
        binding.leadMedia.setOnClickListener(ViewClickListener(this, 3))
 
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.recommendVideos.layoutManager == null) binding.recommendVideos.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.recommendVideos.adapter = adapter
        binding.recommendVideos.addItemDecoration(SpacingItemDecoration(requireContext(), Utils.dpToPx(16)))
        updateLayoutMode()

        // Observed before downloadContent runs, and with the view lifecycle owner so a recreated
        // view doesn't stack up observers.
        viewModel.contentLiveData.observe(viewLifecycleOwner, resultObserver)
     
        viewModel.downloadContent(currentArticle().leadVideoUri)
    }
}
