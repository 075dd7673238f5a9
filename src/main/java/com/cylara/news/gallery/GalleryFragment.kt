/*
 * Shows a slideshow as swipeable pages in a ViewPager2, with a "slide N of M" label, a share
 * button and analytics. When created with a network object id, it downloads the content through
 * the view model and lets the ApiResultObserver feed the result back. Otherwise it reads the
 * slideshow, title, starting position and section from its arguments and builds the pager straight
 * away. onResume reports the open, page view and engagement start, and onPause stops engagement.
 * PageSwipeTracker reports each later page change as a swipe and refreshes the label.
 */
package com.cylara.news.gallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsTracker
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.home.databinding.FragmentGalleryBinding
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.model2.Slideshow
import app.ui4.ApiResultObserver
import app.ui4.GalleryPagerAdapter
import app.ui4.InjectableGalleryFragment
import app.util2.Utils

@AndroidEntryPoint
class GalleryFragment :
    InjectableGalleryFragment<FragmentGalleryBinding>(FragmentGalleryBinding::inflate) {
    /**
     * When true, the next onResume skips all analytics calls. The flag is then cleared, so it
     * suppresses only that one resume.
     */
    internal var skipNextResume: Boolean = false
    var section: String? = null
    var gallery: Slideshow? = null

    @Inject
    lateinit var analyticDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private val detailObserver = Observer<Any?> { content ->
        if (content is Slideshow) {
            networkObjectId = content.networkObjectId.orEmpty()
            binding.retryView.hideAll()
            gallery = content
            selectedPosition = 0
            title = content.title.toString()
            setupViews()
        }
    }

    /**
     * Zero-based index of the slide shown first. It comes from the arguments and is overridden by
     * saved state in onViewCreated.
     */
    var selectedPosition = 0
    /**
     * Stays null until the first page selection, so the initial selection is never reported as a
     * swipe.
     */
    var lastPosition: Int? = null

    private val viewModel: ArticleDetailViewModel by viewModels()

    var networkObjectId = ""
    var title = ""

    companion object Factory {
        /**
         * Only the id is stored, so onCreate finds it non-empty, skips the gallery arguments and
         * leaves the fragment to download the content.
         */
        fun newInstance(networkObjectId: String) = GalleryFragment().apply {
            arguments = bundleOf(
                "args_network_object_id" to networkObjectId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(arguments) {
            this?.let {
                networkObjectId = it.getString("args_network_object_id", "")
                // An empty id means the caller passed the gallery itself; the !! throws if
                // "args_gallery" is absent.
                if (networkObjectId.isEmpty()) {
                    title = it.getString("args_title", "")
                    gallery = it.getParcelable<Slideshow>("args_gallery")!!
                    selectedPosition = it.getInt("args_selected_position")
                    section = it.getString("args_section")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        analyticDispatcher.stopEngagement()
    }

    override fun onResume() {
        super.onResume()
        if (!skipNextResume) {
            gallery?.let {
                analyticsManager.trackOpen(title, it, section)
                analyticDispatcher.trackPageView(it)
                analyticDispatcher.startEngagement(it)
            }
        }
        // Runs whether or not tracking happened, so the flag never carries past one resume.
        skipNextResume = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the visible page so onViewCreated can reopen on it after recreation; the view
        // binding must still exist at this point.
        outState.putInt("saved_state_current_position", binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored position replaces the one taken from the arguments.
        savedInstanceState?.let {
            selectedPosition = it.getInt("saved_state_current_position")
        }
        when {
            networkObjectId.isNotEmpty() -> {
                // The view model posts the download's Result; the gallery observer of ApiResultObserver reads it.
                viewModel.contentLiveData.observe(viewLifecycleOwner, ApiResultObserver(this, 0))
                viewModel.downloadContent(networkObjectId)
            }

            else -> {
                setupViews()
            }
        }
        // Retry only re-downloads when there is an id; a gallery passed in the arguments has
        // nothing to fetch again.
        binding.retryView.setListener {
            when {
                networkObjectId.isNotEmpty() -> {
                    viewModel.downloadContent(networkObjectId)
                }
            }
        }
    }

    fun updatePagination(position: Int) {
        val slideCount = gallery?.slides?.size ?: 0
        // Converts the zero-based position for display; for example, position 2 of 5 slides passes
        // 3 and 5 to the format string.
        val countText = getString(R.string.gallery_pagination_info, position + 1, slideCount)
        binding.textView.text = countText
    }

    fun setupViews() {
        binding.apply {
            toolbar.title = title
            val listener = View.OnClickListener {
                requireActivity().onBackPressed()
            }
            toolbar.setNavigationOnClickListener(listener)
            gallery?.let {
                // A slideshow without slides leaves setupViews here, after the toolbar is set but
                // before any pager setup.
                val slides = it.slides ?: return
                val adapter = GalleryPagerAdapter(this@GalleryFragment, slides)
                viewPager.adapter = adapter

                val pageSwipeTracker = PageSwipeTracker()
                viewPager.registerOnPageChangeCallback(pageSwipeTracker)

                // Set margin between pages
                viewPager.setPageTransformer(MarginPageTransformer(Utils.dpToPx(25)))

                // With a single slide, the indicator keeps its layout visibility and the pager is
                // not moved to selectedPosition.
                if (slides.size > 1) {
                    pageIndicator.visibility = View.VISIBLE
                    pageIndicator.viewPager = viewPager
                    viewPager.setCurrentItem(selectedPosition, false)
                }

                // The share icon is shown only when the gallery has a URL to share.
                imageView.visibility = if (gallery?.url != null) View.VISIBLE else View.GONE
                imageView.setOnClickListener { v ->
                    shareArticle(v, title, gallery?.url)
                }

                updatePagination(selectedPosition)
            }
        }
    }

    inner class PageSwipeTracker : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (lastPosition != null) {
                // Moving from page 3 back to page 2 gives SWIPE_RIGHT; moving forward from page 2
                // to page 3 gives SWIPE_LEFT.
                val direction =
                    if (lastPosition!! > position) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT
                // Any non-null section, whatever its value, reports "weather". Otherwise the
                // gallery path is used, or an empty string when there is none.
                val linkUrl = section?.let { "weather" }
                    ?: gallery?.path.orEmpty()
                analyticsManager.trackSwipe(
                    ActionModule.PAGE_SWIPE,
                    direction,
                    Template.GALLERY,
                    linkUrl
                )
            }
            // Updated after reporting, so the next selection is compared with this page.
            lastPosition = position
            updatePagination(position)
        }
    }
}
