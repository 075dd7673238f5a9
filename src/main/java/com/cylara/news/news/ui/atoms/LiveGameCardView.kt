/*
 * Shows a horizontally paged carousel of live blog entries with a page indicator, and hides itself
 * when there are none. setLiveGames stores the list, and refreshLiveGames pushes it into the
 * nested adapter, sets visibility and re-links the indicator. Tapping a page reports the link to
 * analytics and opens its URL in a custom tab. Page changes report a swipe direction measured from
 * the last known page. The page callback and the indicator link are attached when the view joins
 * the window and released when it leaves.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsTracker
import app.article.LiveBlogModel
import app.binding.LiveHeaderBindingBase
import app.binding.PagerIndicatorBindingBase
import app.customtabs.CustomTabsLauncher
import widgets.BaseCardView
import com.cylara.news.analytics.adobe.SwipeDirection
import com.nbcuni.telemundostation.houston.R
import javax.inject.Inject

class LiveGameCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0,
) : BaseCardView(context, attrs, defStyleAttr) {

  /**
   * The previously selected page, compared in the page callback to choose a swipe direction and to
   * skip reselection of the same page.
   */
  private var lastPage: Int? = null
  private val binding: PagerIndicatorBindingBase
  /**
   * The adapter is given this same list reference, so the card and its pages read the same
   * entries.
   */
  private var liveGames = arrayListOf<LiveBlogModel>()

  @Inject
  lateinit var customTabServiceController: CustomTabsLauncher

  @Inject
  lateinit var analyticsManager: AnalyticsTracker

  class LiveGameAdapter(
    private val customTabServiceController: CustomTabsLauncher,
    private val analyticsManager: AnalyticsTracker,
  ) : RecyclerView.Adapter<LiveGameAdapter.GameViewHolder>() {
    class GameViewHolder(
      val binding: LiveHeaderBindingBase,
      private val customTabServiceController: CustomTabsLauncher,
      private val analyticsManager: AnalyticsTracker,
    ) :
      RecyclerView.ViewHolder(binding.root) {
      init {
        binding.root.setOnClickListener {
          // Nothing happens without a URL. Analytics fires only when a title is also present, but
          // the custom tab opens whenever the URL exists.
          binding.model?.content?.url?.let { linkUrl ->
            binding.model?.content?.title?.let { linkText ->
              analyticsManager.onPivotPageLinkClicked(
                linkText,
                linkUrl
              )
            }
            customTabServiceController.launch(
              it.context,
              CustomTabsIntent.Builder().build(),
              Uri.parse(linkUrl)
            )
          }
        }
      }

      companion object {
        const val VIEW_TYPE = 0
      }
    }

    var items: ArrayList<LiveBlogModel> = arrayListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
      val liveGame = items.get(position)
      holder.binding.setModel(liveGame)
      // Applies the new model immediately rather than waiting for the next frame, so a recycled
      // page never shows the previous entry.
      holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
    ): GameViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding: LiveHeaderBindingBase =
        LiveHeaderBindingBase.inflate(inflater, parent, false)
      return GameViewHolder(
        binding,
        customTabServiceController,
        analyticsManager
      )
    }
  }

  /**
   * Re-links the indicator and registers the callback on each attach, mirroring the unregistering
   * in onDetachedFromWindow.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    refreshPageIndicator()
    binding.pager.registerOnPageChangeCallback(pageChangeListener)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    binding.pageIndicator.attachViewPager(null)
    binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
  }

  /**
   * Does nothing until the pager has an adapter. A hidden indicator receives null, which unlinks
   * it from the pager.
   */
  private fun refreshPageIndicator() {
    binding.pager.adapter?.let {
      binding.pageIndicator.attachViewPager(
        if (binding.pageIndicator.visibility == VISIBLE) binding.pager else null
      )
    }
  }

  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      // Example: moving from page 2 to page 1 gives lastPage > position, which is SWIPE_RIGHT.
      // Moving from 1 to 2 gives SWIPE_LEFT. The newly selected entry's content is what gets
      // tracked.
      lastPage?.takeIf { it != position }?.also { lastPage ->
        val direction =
          if (lastPage > position) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT
        analyticsManager.trackGesture(
          direction,
          liveGames[position].content
        )
      }

      // Updated on every selection, so the next change compares against this page.
      lastPage = position
    }
  }

  /**
   * The binding is attached to this card. The first refreshLiveGames runs with an empty list and
   * hides the card until data arrives.
   */
  init {
    binding =
      PagerIndicatorBindingBase.inflate(
        LayoutInflater.from(context),
        this,
        true
      )

    val adapter = LiveGameAdapter(customTabServiceController, analyticsManager)
    binding.pager.adapter = adapter
    binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    refreshLiveGames()
  }

  private fun refreshLiveGames() {
    // An empty list hides the entire card, not just the pager.
    visibility = if (liveGames.isEmpty()) GONE else VISIBLE
    (binding.pager.adapter as? LiveGameAdapter)?.let { adapter ->
      adapter.items = liveGames
      adapter.notifyDataSetChanged()
    }

    // The indicator appears only with two or more entries. A single entry sets it GONE, and
    // refreshPageIndicator then unlinks it.
    binding.pageIndicator.visibility = if (liveGames.size > 1) VISIBLE else GONE
    refreshPageIndicator()
    // Resets the baseline, so the first swipe after new data is measured from the pager's current
    // page.
    lastPage = binding.pager.currentItem
  }

  /**
   * The incoming list is kept by reference, not copied.
   */
  fun setLiveGames(liveGamesViewModels: ArrayList<LiveBlogModel>) {
    liveGames = liveGamesViewModels
    refreshLiveGames()
  }
}
