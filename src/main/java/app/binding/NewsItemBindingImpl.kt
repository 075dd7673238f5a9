/*
 * Binds one Article and a NewsFeedItemListener to a feed row and turns two view clicks into
 * listener calls. setVariable stores the item or the listener, sets a dirty bit and requests a
 * rebind. executeBindings then copies the item's fields into the views, and on a full invalidation
 * it also installs the row click handler. Both ClickHandler instances call back into onClick with
 * their source id, which reads the current item and listener at click time.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import vh.Article
import app.binding.adapters.BindingAdapters
import app.binding.click.ClickHandler
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener
import com.cylara.news.news.ui.atoms.ThumbnailView

class NewsItemBindingImpl private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : ArticleItemBinding(component, view, bindings[6] as TextView,
    bindings[2] as TextView, bindings[5] as ImageView,
    bindings[1] as TextView, bindings[4] as ThumbnailView,
                           bindings[3] as TextView,
    bindings[0] as View
), ClickHandler.ClickCallback {

    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, mapViews(component, view))

    /**
     * Source ids 1 and 2 are the cases onClick handles: 1 serves the divider view, 2 serves
     * timeView.
     */
    val mCallback12: ClickHandler?
    val mCallback13: ClickHandler?
    var dirtyFlags: Long = -1

    init {
            this.mCallback12 = ClickHandler(this, 1)
            this.mCallback13 = ClickHandler(this, 2)
            // Safe calls skip titleView, iconView and thumbnailView when the base binding holds
            // them as null.
            this.titleView?.setTag(null)
            this.authorView.setTag(null)
            this.iconView?.setTag(null)
            this.timeView.setTag(null)
            this.thumbnailView?.setTag(null)
            this.summaryView.setTag(null)
            this.divider.setTag(null)
            setRootTag(view)
            invalidateAll()
        }

    override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return dirtyFlags != 0L
            }
        }

    override fun invalidateAll() {
            synchronized(this) {
                // Bits are 0x1 for the listener, 0x2 for the item and 0x4 for a full invalidation;
                // 0x4 alone reaches both the item mask 0x6 and the click-handler block.
                dirtyFlags = 0x4
            }
            requestRebind()
        }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet = true
            when (variableId) {
                14 -> {
                    // No block in executeBindings tests bit 0x1; onClick reads mListener when a
                    // click happens, so storing the listener is enough.
                    this.mListener = variable as NewsFeedItemListener?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    notifyPropertyChanged(14)
                    super.requestRebind()
                }
                3 -> {
                    // Bit 0x2 falls under mask 0x6, which refreshes every item-driven view.
                    this.mItem = variable as Article?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2
                    }
                    notifyPropertyChanged(3)
                    super.requestRebind()
                }
                else -> variableSet = false
            }
            return variableSet
        }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            // No observable fields are registered, so a field change never triggers a rebind.
            return false
        }

    override fun executeBindings() {
            var itemTimeVisibility = 0
            var itemTitleVisibility = 0
            var itemTitle: String? = null
            var dirtyFlags: Long
            var itemEyebrowVisibility = 0
            var itemEyebrow: String? = null
            var itemEyebrowColor = 0
            var itemDisplayTimeStamp: String? = null
            var itemThumbnailImage: String? = null
            var itemIsTagVisible = false
            var itemLengthVisibility = 0
            var itemTimeStampVisibility = 0
            var itemIconVisibility = 0
            var itemFormatLength: String? = null
            var itemAuthorVisibility = 0
            synchronized(this) {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0
            }
            val listener = this.mListener
            val item = this.mItem
            // With item null the locals keep their defaults: null texts, visibility 0 (visible),
            // color 0 and a timeView that is not clickable.
            if (dirtyFlags and 0x6L != 0L) {
                if (item != null) {
                    itemTitle = item.title
                    itemEyebrowColor = item.eyebrowColor
                    itemTitleVisibility = item.titleVisibility()
                    itemIsTagVisible = item.isTagVisible
                    itemEyebrowVisibility = item.eyebrowVisibility()
                    // The timestamp text is built with summaryView passed in, the same view that
                    // later shows it.
                    itemDisplayTimeStamp = item.displayTimeStamp(this.summaryView)
                    itemEyebrow = item.eyebrow
                    itemFormatLength = item.formatLength()
                    itemThumbnailImage = item.thumbnailImage
                    // Example: kind "VIDEO" or "GALLERY" gives 0 (visible); any other kind, or
                    // null, gives 8 (gone).
                    itemIconVisibility = if (item.kind == "VIDEO" || item.kind == "GALLERY") 0 else 8
                    itemTimeStampVisibility = item.timeStampVisibility()
                    itemLengthVisibility = item.lengthVisibility()
                }
            }
            if (dirtyFlags and 0x6L != 0L) {
                // As bound, titleView shows the formatted length, authorView the title, timeView
                // the eyebrow and summaryView the timestamp.
                TextViewBindingAdapter.setText(this.titleView, itemFormatLength)
                this.titleView?.setVisibility(itemLengthVisibility)
                TextViewBindingAdapter.setText(this.authorView, itemTitle)
                this.authorView.setVisibility(itemTitleVisibility)
                this.iconView?.setVisibility(itemIconVisibility)
                this.timeView.setVisibility(itemEyebrowVisibility)
                BindingAdapters.setEyebrowText(this.timeView, itemEyebrow)
                BindingAdapters.setEyebrowColor(this.timeView, itemEyebrowColor)
                // timeView acts as a click target only when the item reports its tag as visible;
                // its clicks arrive as source id 2.
                ViewBindingAdapter.setOnClick(this.timeView, this.mCallback13, itemIsTagVisible)
                BindingAdapters.loadThumbnail(this.thumbnailView, itemThumbnailImage)
                TextViewBindingAdapter.setText(this.summaryView, itemDisplayTimeStamp)
                this.summaryView.setVisibility(itemTimeStampVisibility)
            }
            // The row handler never changes, so it is installed only on a full invalidation.
            if (dirtyFlags and 0x4L != 0L) {
                (this.divider as ConstraintLayout).setOnClickListener(this.mCallback12)
            }
        }

    /**
     * Receives the source id given to each ClickHandler: 1 for the divider view, 2 for timeView.
     */
    override fun onClick(sourceId: Int) {
            when (sourceId) {
                1 -> {
                    val item = this.mItem
                    val listener = this.mListener
                    // The item may be null and is passed as it is; with no listener the click does
                    // nothing.
                    if (listener != null) {
                        listener.onItemClicked(item)
                    }
                }
                2 -> {
                    val item = this.mItem
                    val listener = this.mListener
                    if (listener != null) {
                        listener.onArticleClicked(item)
                    }
                }
            }
        }

    companion object {
            private fun mapViews(
                bindingComponent: DataBindingComponent?,
                root: View
            ): Array<Any?> {
                // Seven slots, with no included layouts and no views located by id alone.
                return ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null)
            }
        }
}
