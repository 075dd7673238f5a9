/*
 * Binds an Article and a NewsFeedItemListener onto a video card: title, eyebrow, summary,
 * timestamp, and a thumbnail that shows only for video articles. Two ClickHandler instances carry
 * flags 1 and 2. onClick sends flag 1 to onArticleClicked and flag 2 to onArticleOptionsClicked,
 * passing the current article. Dirty bits are 1 for the listener, 2 for the article and 4 for a
 * full invalidation. The article and invalidate bits refresh the views, while the thumbnail's
 * click listener is set only on full invalidation.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import vh.Article
import com.google.android.material.imageview.ShapeableImageView
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener
import com.nbcuni.telemundostation.houston.R
import app.binding.adapters.BindingAdapters
import app.binding.click.ClickHandler
import android.widget.TextView

class VideoCardBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AbstractVideoCardBinding(
    bindingComponent,
    root,
    bindings[2] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[1] as TextView,
    bindings[5] as ShapeableImageView,
    bindings[3] as TextView,
    bindings[4] as TextView
), ClickHandler.ClickCallback {
    var dirtyFlags = -1L
    val removeClickHandler = ClickHandler(this, 2)
    val playClickHandler = ClickHandler(this, 1)

    init {
        // These casts only check that slots 6 and 7, filled through sViewsWithIds, hold
        // Guidelines. Any other view type throws ClassCastException.
        bindings[7] as Guideline
        bindings[6] as Guideline
        title.tag = null
        container.tag = null
        eyebrow.tag = null
        thumbnail.tag = null
        summary.tag = null
        timeStamp.tag = null
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    /**
     * The listener and the article are read at click time, so a listener change needs no view
     * update. A null listener makes clicks do nothing, and other flags fall through.
     */
    override fun onClick(
        clickFlag: Int
    ) {
        when(clickFlag) {
            2 -> listener?.onArticleOptionsClicked(article)
            1 -> listener?.onArticleClicked(article)
        }
    }

    /**
     * Id 14 goes to setListener and id 3 to setArticle; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            14 -> {
                setListener(variable as NewsFeedItemListener?)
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

    override fun setArticle(article: Article?) {
        this.article = article
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun setListener(listener: NewsFeedItemListener?) {
        this.listener = listener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * No fields are observed, so every report returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            else -> false
        }
    }

    // Bind the values in the layout
    public override fun executeBindings() {
        var timeStamp: String? = null
        var title: String? = null
        var articleTag = false
        var eyebrow: String? = null
        var textColorEyebrow = 0
        var summary: String? = null
        var titleVisibility = 0
        var thumbnailVisibility = 0
        var eyebrowVisibility = 0
        var timeStampVisibility = 0
        var summaryVisibility = 0
        val dirtyFlags: Long
        synchronized(this) {
            // Store the current dirty flags
            dirtyFlags = this.dirtyFlags
            // Clear 'em
            this.dirtyFlags = 0
        }
        val article = this.article
        // Mask 6 covers the article and invalidate bits, so a listener-only change (bit 1) skips
        // the view work.
        val dirtyChecker = dirtyFlags and 0x6L
        if (dirtyChecker != 0L) {
            if (article != null) {
                // Only an exact, case-sensitive match on VIDEO shows the thumbnail; any other kind
                // string hides it.
                thumbnailVisibility = if ("VIDEO" == article.kind) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                title = article.title
                textColorEyebrow = article.eyebrowColor
                summary = article.summary
                articleTag = article.isTagVisible
                eyebrow = article.eyebrow
                // The local timeStamp shadows the view, so this.timeStamp passes the TextView
                // itself to displayTimeStamp.
                timeStamp = article.displayTimeStamp(this.timeStamp)

                titleVisibility = article.titleVisibility()
                eyebrowVisibility = article.eyebrowVisibility()
                summaryVisibility = if (article.summary.isNotEmpty()) View.VISIBLE else View.GONE
                timeStampVisibility = article.timeStampVisibility()
            }
        }
        if (dirtyChecker != 0L) {
            TextViewBindingAdapter.setText(this.title, title)
            this.title.visibility = titleVisibility
            TextViewBindingAdapter.setText(this.eyebrow, eyebrow)
            this.eyebrow.visibility = eyebrowVisibility
            BindingAdapters.setTextColor(this.eyebrow, textColorEyebrow)
            // Attaches playClickHandler to the eyebrow and makes it clickable only when
            // articleTag, taken from isTagVisible, is true. A click there reports
            // onArticleClicked.
            ViewBindingAdapter.setOnClick(this.eyebrow, playClickHandler, articleTag)
            this.thumbnail.visibility = thumbnailVisibility
            TextViewBindingAdapter.setText(this.summary, summary)
            this.summary.visibility = summaryVisibility
            TextViewBindingAdapter.setText(this.timeStamp, timeStamp)
            this.timeStamp.visibility = timeStampVisibility
        }
        // Bit 4 comes only from invalidateAll, so the thumbnail gets removeClickHandler once per
        // full invalidation. Its clicks report onArticleOptionsClicked.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.thumbnail.setOnClickListener(removeClickHandler)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Puts the two guidelines, which have no binding expressions, at slots 6 and 7 of the
         * bindings array.
         */
        init {
            sViewsWithIds.put(R.id.guideline_start, 6)
            sViewsWithIds.put(R.id.guideline_end, 7)
        }
    }
}
