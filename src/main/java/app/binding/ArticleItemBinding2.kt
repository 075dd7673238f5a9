/*
 * Binds an Article and a NewsFeedItemListener to a news-feed row. setVariable routes the two
 * variables to private setters; each setter marks a bit in dirtyFlags and asks for a rebind.
 * executeBindings takes and clears those bits under the object's lock, reads the article once and
 * pushes text, images, colours and visibility into the views. Clicks reach onClick through two
 * ClickHandler instances, which read the listener and article at click time, so a new listener
 * needs no view update.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import app.binding.adapters.BindingAdapters
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.nbcuni.telemundostation.houston.R
import app.binding.click.ClickHandler
import vh.Article

/**
 * Article Item layout
 */
class ArticleItemBinding2 private constructor(_bindingComponent: DataBindingComponent?, _root: View, bindings: Array<Any?>) :
ArticleItemBindingBase(
        _bindingComponent,
        _root,
        bindings[3] as ImageView,
        bindings[1] as ThumbnailView,
        bindings[7] as TextView,
        bindings[5] as TextView,
        bindings[6] as TextView,
        bindings[4] as TextView,
        bindings[2] as ThumbnailView,
        bindings[8] as TextView
),
    ClickHandler.ClickListener {

    /**
     * mapBindings fills an 11-slot array; slots 9 and 10 come from sViewsWithIds and are never
     * passed to the base class.
     */
    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
            this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds))

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.guidelineStart, 9)
            put(R.id.guidelineEnd, 10)
        }
    }

    val container: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * Bits are 0x1 for the listener, 0x2 for the article and 0x4 for a full invalidation; the
     * initial -1 lasts only until init calls invalidateAll, which replaces it with 0x4.
     */
    var dirtyFlags = -1L
    /**
     * The numbers given to each handler in init are the ids onClick switches on: 2 goes to
     * sourceView and 1 to the container in executeBindings.
     */
    val itemClickCallback: ClickHandler?
    val shareClickCallback: ClickHandler?

    init {
        container.tag = null
        thumbnailView.tag = null
        timeView.tag = null
        titleView.tag = null
        dateView.tag = null
        imageView.tag = null
        sourceView.tag = null
        mediaThumbnail.tag = null
        summaryView.tag = null
        setRootTag(_root)
        itemClickCallback = ClickHandler(this, 2)
        shareClickCallback = ClickHandler(this, 1)
        invalidateAll()

    }

    /**
     * Sets only the 0x4 bit, dropping any pending 0x1 or 0x2 bits; 0x4 lies inside the 0x6 mask,
     * so the next pass rebinds every view and also reattaches the container click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Variable ids 14 and 3 map to the listener and the article; any other id returns false, and a
     * value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            14 -> {
                setListener(variable as NewsFeedListAdapter.NewsFeedItemListener?)
            }
            3 -> {
                setArticle(variable as Article?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {

        return false
    }

    private fun setArticle(Article: Article?) {
        this.item = Article
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    /**
     * Bit 0x1 lies outside both masks in executeBindings, so setting only the listener leaves
     * every view untouched; onClick picks up the new listener when a click arrives.
     */
    private fun setListener(listener: NewsFeedListAdapter.NewsFeedItemListener?) {
        this.listener = listener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0x0L
        var articleTitle: String? = null
        var articleEyebrowColor = 0
        var articleEyebrowEyebrowColorTag = false
        var sponsored: String? = null
        var liveBadgeVisibility = 0
        var articleEyebrow: String? = null
        var articleFormatLength: String? = null
        var articleThumbnailImage: String? = null
        var playIconVisibility = 0
        var articleDartPixelUrl: String? = null
        var articleFormatLengthVisibility = 0

        // Copy and clear the flags together so that a setter running during this pass marks a
        // fresh bit and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0x0L
        }
        val article = this.item
        // With a null article every local keeps its default: texts and URLs stay null and the
        // visibility ints stay 0, which is View.VISIBLE, so the time, live badge and play icon
        // views are shown empty.
        if (dirtyFlags and 0x6L != 0L && article != null) {
            articleTitle = article.title
            articleEyebrowColor = article.eyebrowColor
            articleEyebrowEyebrowColorTag = article.isTagVisible
            sponsored = article.sponsoredLabel(summaryView)
            liveBadgeVisibility = if (article.isLiveStream) View.VISIBLE else View.GONE
            articleEyebrow = article.eyebrow
            articleFormatLength = article.formatLength()
            articleThumbnailImage = article.thumbnailImage
            // The play icon is only shown for videos and galleries
            playIconVisibility = if (article.kind != "VIDEO" && article.kind != "GALLERY") View.GONE else View.VISIBLE
            // thumbnailView is given this pixel URL, while mediaThumbnail is given thumbnailImage
            // below.
            articleDartPixelUrl = article.dartPixelUrl
            articleFormatLengthVisibility = article.lengthVisibility()
        }
        // The container listener is set only on a full invalidation, never on an article change
        // alone.
        if (dirtyFlags and 0x4L != 0L) {
            container.setOnClickListener(shareClickCallback)
        }
        if (dirtyFlags and 0x6L != 0L) {
            BindingAdapters.setImageUrl(thumbnailView, articleDartPixelUrl)
            TextViewBindingAdapter.setText(timeView, articleFormatLength)
            timeView.visibility = articleFormatLengthVisibility
            TextViewBindingAdapter.setText(titleView, articleTitle)
            dateView.visibility = liveBadgeVisibility
            imageView.visibility = playIconVisibility
            BindingAdapters.setEyebrowText(sourceView, articleEyebrow)
            BindingAdapters.setEyebrowColor(sourceView, articleEyebrowColor)
            // isTagVisible is passed as the clickable flag, so the eyebrow responds to taps only
            // when the tag is visible.
            ViewBindingAdapter.setOnClick(sourceView, itemClickCallback, articleEyebrowEyebrowColorTag)
            BindingAdapters.setImageUrl(mediaThumbnail, articleThumbnailImage)
            TextViewBindingAdapter.setText(summaryView, sponsored)
        }
    }

    /**
     * Id 1 (container) calls onItemClicked and id 2 (eyebrow) calls onArticleClicked; with no
     * listener the click is dropped, but a null article is still passed on.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId == 1) {
            val article = this.item
            val listener = this.listener
            if (listener != null) {
                listener.onItemClicked(article)
            }
        } else if (sourceId == 2) {
            val article = this.item
            val listener = this.listener
            if (listener != null) {
                listener.onArticleClicked(article)
            }
        }
    }

}
