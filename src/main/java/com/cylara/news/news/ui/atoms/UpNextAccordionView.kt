/*
 * Collapsible list of up-next items: a title row with a rotating icon above a RecyclerView that
 * shows two items when collapsed and up to five when expanded. setArticles stores the list and
 * installs a new adapter and divider. Every state change goes through updateView, which re-slices
 * the stored list into the adapter. The expanded flag is written to and read from SavedState so it
 * survives view recreation. The icon's clicks go to a section click listener built around this
 * view.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.article.NowPlayingItem
import app.binding.ThumbnailItemBindingBase
import app.binding.UpNextBindingBase
import app.decor.ListDividerDecoration
import app.ui.listeners2.SectionClickListener
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import app.callbacks.ClickListener

class UpNextAccordionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

  private val binding: UpNextBindingBase

  private var collapsedTitle: String
  private var expandedTitle: String
  /**
   * Created once, using the orientation at first use. The same instance is removed and re-added in
   * setArticles, so repeated calls never stack dividers.
   */
  private val itemDecoration by lazy {
    ListDividerDecoration(context, orientation)
  }

  private var articles: ArrayList<NowPlayingItem> = arrayListOf()
  /**
   * Drives title, color, icon rotation and item count in updateView. Change it through setExpanded
   * so the view refreshes.
   */
  internal var expanded = false

  private companion object {
    private const val DEFAULT_TYPE = 0
  }

  init {
    binding =
      UpNextBindingBase.inflate(
        LayoutInflater.from(context),
        this,
        true
      )
    // Both titles start from the same resource until setCollapsedTitle or setExpandedTitle
    // replaces them.
    collapsedTitle = context.getString(R.string.more_videos)
    expandedTitle = context.getString(R.string.more_videos)
    orientation = VERTICAL
    // With no item animator, expanding or collapsing changes the list without change animations.
    binding.upNextRecycler.itemAnimator = null
    val sectionClickListener = SectionClickListener(
      this,
      DEFAULT_TYPE
    )
    binding.iconView.setOnClickListener(sectionClickListener)
    // The article list is still empty here, so the view starts out GONE until setArticles supplies
    // items.
    updateView()
  }

  class ArticleAdapter(
    fragment: ArticleDetailFragment,
  ) : RecyclerView.Adapter<ArticleViewHolder>() {

    /**
     * Stays null until updateView assigns a slice, and getItemCount reports 0 in that state.
     */
    var articles: List<NowPlayingItem>? = null
    private val listener = fragment

    override fun getItemCount() = articles?.size ?: 0

    /**
     * The view type comes from the feed item's layout id, or DEFAULT_TYPE when that is missing.
     * onCreateViewHolder ignores the type and always inflates the same layout.
     */
    override fun getItemViewType(position: Int) =
      articles?.get(position)?.feedItem?.layoutId ?: DEFAULT_TYPE

    override fun onBindViewHolder(
      holder: ArticleViewHolder,
      position: Int,
    ) {
      // Positions are bounded by getItemCount, which is nonzero only once articles is set. The
      // item is also stored as the row's tag.
      val article = articles!![position]
      holder.binding.setThumbnailItem(article)
      holder.binding.root.tag = article
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
    ): ArticleViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding: ThumbnailItemBindingBase =
        ThumbnailItemBindingBase.inflate(
          inflater,
          parent,
          false
        )

      return ArticleViewHolder(
        binding,
        listener
      )
    }
  }

  class ArticleViewHolder(
    val binding: ThumbnailItemBindingBase,
    val onItemClickListener: NewsFeedListAdapter.NewsFeedItemListener,
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      binding.root.setOnClickListener(
        ClickListener(
          this,
          3
        )
      )
    }

  }

  /**
   * Carries the expanded flag alongside the superclass state. writeToParcel writes it after the
   * super state, and the parcel constructor reads it back in the same order.
   */
  class SavedState : BaseSavedState {

    var expanded = false

    constructor(parcelable: Parcelable?) : super(parcelable)
    constructor(parcel: Parcel) : super(parcel) {
      expanded = parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean
    }

    override fun toString(): String {
      return ("UpNextDrawerView.SavedState{"
          + Integer.toHexString(System.identityHashCode(this))
          + " expanded=" + expanded) + "}"
    }

    override fun writeToParcel(
      out: Parcel,
      flags: Int,
    ) {
      super.writeToParcel(
        out,
        flags
      )
      out.writeValue(expanded)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> =
        object : Parcelable.Creator<SavedState> {

          override fun createFromParcel(parcel: Parcel): SavedState {
            return SavedState(parcel)
          }

          override fun newArray(size: Int): Array<SavedState?>? {
            return arrayOfNulls(size)
          }
        }
    }
  }

  /**
   * Each call builds a fresh adapter that uses the fragment as item listener. The decoration is
   * removed before being added, so exactly one instance stays attached.
   */
  fun setArticles(
    articles: ArrayList<NowPlayingItem>,
    fragment: ArticleDetailFragment,
  ) {
    this.articles = articles
    val recycler = binding.upNextRecycler
    recycler.removeItemDecoration(itemDecoration)
    recycler.addItemDecoration(itemDecoration)
    recycler.adapter = ArticleAdapter(fragment)
    updateView()
  }

  fun updateView() {
    if (articles.isEmpty()) {
      visibility = GONE
      return
    }

    visibility = VISIBLE
    if (expanded) {
      val color = context.getColor(R.color.labelColorPrimary)
      binding.titleView.setTextColor(color)
      binding.titleView.text = expandedTitle
      binding.iconView.rotation = 180f
    } else {
      val color = context.getColor(R.color.accentColor201)
      binding.titleView.setTextColor(color)
      binding.titleView.text = collapsedTitle
      binding.iconView.rotation = 0f
    }
    // Example: 8 articles expanded gives 5, and 3 expanded gives 3. Collapsed, 3 articles give 2
    // and 1 article gives 1.
    val size = when (expanded) {
      true -> articles.size.coerceAtMost(5)
      false -> if (articles.size > 1) 2 else articles.size
    }
    val adapter = binding.upNextRecycler.adapter
    (adapter as? ArticleAdapter)?.let {
      // subList is a view over the stored list from index 0 up to size, not a copy.
      it.articles = articles.subList(
        0,
        size
      )
      it.notifyDataSetChanged()
    }
  }

  /**
   * Returns at most the first five items, the same cap the expanded list uses.
   */
  fun getArticles(): List<NowPlayingItem> {
    return articles.take(5)
  }

  /**
   * Restores the superclass state first, then reapplies the flag through setExpanded so the title,
   * icon and list update.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    val savedState = state as SavedState
    super.onRestoreInstanceState(savedState.superState)
    setExpanded(savedState.expanded)
  }

  override fun onSaveInstanceState(): Parcelable? {
    return SavedState(super.onSaveInstanceState()).also {
      it.expanded = expanded
    }
  }

  fun setCollapsedTitle(title: String) {
    collapsedTitle = title
    updateView()
  }

  fun setExpanded(expanded: Boolean) {
    this.expanded = expanded
    updateView()
  }

  fun setExpandedTitle(title: String) {
    expandedTitle = title
    updateView()
  }
}
