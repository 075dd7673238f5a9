/*
 * Binds a NowPlayingItem, whose feedItem is read as an Article, onto a thumbnail row's title,
 * status line, eyebrow line and image. setThumbnailItem stores the item and also registers it as
 * observed field 0, so change reports from the item set the dirty bit through onFieldChange. Both
 * routes end in executeBindings, which takes a snapshot of the bits, clears them and rewrites
 * every bound view. The active, up-next and now-playing flags together choose the status line's
 * text, style and visibility.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.BindingAdapters
import com.cylara.news.news.ui.atoms.ThumbnailView
import app.article.NowPlayingItem
import vh.Article
import com.nbcuni.telemundostation.houston.R

class PlayableThumbnailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ThumbnailItemBindingBase(
    bindingComponent,
    root,
    bindings[2] as TextView,
    bindings[4] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[1] as TextView,
    bindings[3] as ThumbnailView
) {
    private val dartPixel: ThumbnailView = bindings[5] as ThumbnailView
    private val playIcon: ImageView = bindings[6] as ImageView
    // dirty bits: 1 = thumbnail item, 2 = invalidate all
    var dirtyFlags = -1L

    init {
        subtitleText.tag = null
        timeText.tag = null
        container.tag = null
        titleText.tag = null
        thumbnail.tag = null
        // link views and invalidate all, since this is the first time
        // they've been bound
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings collects seven views. sViewsWithIds tells it to put dartPixel at index 5 and
     * playIcon at index 6.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    /**
     * Only variable id 3 is handled, through setThumbnailItem; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            3 -> {
                setThumbnailItem(variable as NowPlayingItem?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setThumbnailItem(thumbnailItem: NowPlayingItem?) {
        // Moves the observation for local field 0 to the new item, which is what lets
        // onFieldChange hear from it later.
        updateRegistration(0, thumbnailItem)
        this.item = thumbnailItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeThumbnailItem(`object` as NowPlayingItem?, fieldId)
            else -> false
        }
    }

    /**
     * Field id 0 marks the item dirty and returns true, which lets the framework schedule a
     * rebind. Any other field id is ignored and returns false.
     */
    private fun onChangeThumbnailItem(thumbnailItem: NowPlayingItem?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                }
                true
            }
            else -> false
        }
    }

    // Bind the values in the layout
    public override fun executeBindings() {
        var eyebrow: String? = null
        var thumbnail: String? = null
        var title: String? = null
        var contentDescription: String? = null
        var timeStampFlag = false
        var timestampTextAppearance = 0
        var upNext = false
        var subtitleVisible = false
        val dirtyFlags: Long
        synchronized(this) {
            // Store the current dirty flags
            dirtyFlags = this.dirtyFlags
            // Clear 'em
            this.dirtyFlags = 0
        }
        val thumbnailItem = this.item
        // Mask 3 covers the item bit and the invalidate bit, so any pending work rebinds every
        // view.
        val dirtyChecker = dirtyFlags and 0x3L
        if (dirtyChecker != 0L) {
            if (thumbnailItem != null) {
                // feedItem must be an Article; any other type throws ClassCastException here.
                val item = thumbnailItem.feedItem as Article
                thumbnail = item.thumbnailImage
                upNext = thumbnailItem.isActive && thumbnailItem.isUpNext

                eyebrow = item.eyebrow
                val context = subtitleText.context
                // Three cases decide the text. Active, up next and not now playing shows the
                // up-next string. Active, now playing and not up next shows the now-playing
                // string. Anything else shows the formatted length. Example: active with isUpNext
                // and isNowPlaying both true falls to the length case.
                if (thumbnailItem.isActive && thumbnailItem.isUpNext && !thumbnailItem.isNowPlaying) {
                    contentDescription = context.getString(R.string.up_next)
                } else if (thumbnailItem.isActive && thumbnailItem.isNowPlaying && !thumbnailItem.isUpNext) {
                    contentDescription = context.getString(R.string.now_playing)
                } else {
                    contentDescription = item.formatLength()
                }
                // timeText shows the eyebrow, and its flag follows whether that eyebrow is
                // non-empty.
                timeStampFlag = item.eyebrow.isNotEmpty()
                title = item.title
                // The style follows the same three cases as the text above, in the same order.
                timestampTextAppearance = if (thumbnailItem.isActive && thumbnailItem.isUpNext && !thumbnailItem.isNowPlaying) {
                              // if it's up next set it to UpNext
                              R.style.UpNextLabel_UpNext
                        } else if (thumbnailItem.isActive && thumbnailItem.isNowPlaying && !thumbnailItem.isUpNext) {
                            R.style.UpNextLabel
                        } else {
                            R.style.UpNextLabel_Duration
                        }
                // True in the two active cases, or when neither flag is set and the length is
                // VISIBLE. Example: active with isUpNext and isNowPlaying both true fails every
                // clause, so the flag is false even though length text was chosen.
                subtitleVisible = (thumbnailItem.isActive && thumbnailItem.isUpNext && !thumbnailItem.isNowPlaying) ||
                        (thumbnailItem.isActive && thumbnailItem.isNowPlaying && !thumbnailItem.isUpNext) ||
                        (!thumbnailItem.isUpNext && !thumbnailItem.isNowPlaying && item.lengthVisibility() == View.VISIBLE)
            }
        }
        if (dirtyChecker != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(subtitleText, contentDescription)
            subtitleText.isSelected = upNext
            BindingAdapters.setFlag(subtitleText, subtitleVisible)
            // Skips setTextAppearance while the value is still 0, which happens when the item is
            // null.
            if(timestampTextAppearance > 0)
                subtitleText.setTextAppearance(timestampTextAppearance)
            TextViewBindingAdapter.setText(timeText, eyebrow)
            BindingAdapters.setFlag(timeText, timeStampFlag)
            BindingAdapters.setImageUrl(this.thumbnail, thumbnail)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    /**
     * Maps view ids that carry no binding expressions to their slots in the bindings array. The
     * map is filled once, when the class loads.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.dartPixel, 5)
            sViewsWithIds.put(R.id.playIcon, 6)
        }
    }
}
