/*
 * Binds one Article to a livestream card's headline, subtitle badge, timestamp, thumbnail and
 * caption views, following the data-binding pattern of dirty bits guarded by a lock. The
 * constructor maps six views, clears their tags and calls invalidateAll, which sets bit 0x4 and
 * schedules the first bind. Setting variable 3 stores the item, sets bit 0x1 and requests a
 * rebind. executeBindings takes a snapshot of the bits, clears them, and writes to the views only
 * when bit 0x1 or 0x4 was set. The listener set through variable 14 sets no dirty bit and is not
 * read here.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import vh.Article
import app.binding.adapters.BindingAdapters
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.nbcuni.telemundostation.houston.R

class LivestreamCardBinding
private constructor(bindingComponent: DataBindingComponent?, root: View, locationManager: Array<Any?>) : ArticleItemBinding6(bindingComponent, root, locationManager[3] as TextView, locationManager[2] as TextView, locationManager[5] as TextView, locationManager[1] as ThumbnailView, locationManager[4] as TextView) {
    // mapBindings fills an array of six view slots from the inflated layout; slot 0 is the root
    // ConstraintLayout cleared in init, and the other slots are cast to the card's view types.
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))
    // Starts with every bit set, but init calls invalidateAll, which replaces it with 0x4 before
    // any bind runs.
    var dirtyFlags: Long = -0x1

    init {
        this.headline.tag = null
        this.subtitle.tag = null
        (locationManager[0] as ConstraintLayout).tag = null
        this.timestamp.tag = null
        this.thumbnail.tag = null
        this.caption.tag = null
        setRootTag(root)
        invalidateAll()
    }


    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x4, which the 0x5 mask in
            // executeBindings always accepts.
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0.toLong()
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {

            3 -> {
                this.item = variable as Article?
                synchronized(this) {
                    // Bit 0x1 marks the item as changed; executeBindings tests it together with
                    // 0x4 through the mask 0x5.
                    dirtyFlags = dirtyFlags or 0x1
                }
                notifyPropertyChanged(3)
                super.requestRebind()
                return true
            }

            14 -> {
                // Stores the listener without setting a dirty bit or requesting a rebind.
                this.listener = variable as NewsFeedListAdapter.NewsFeedItemListener?
                return true
            }

            else -> return false

        }
    }

    override fun executeBindings() {
        var locationModel1: Long = 0
        synchronized(this) {
            locationModel1 = this.dirtyFlags
            // Clearing inside the lock means a change that arrives during the bind sets fresh bits
            // and causes another pass instead of being lost.
            this.dirtyFlags = 0
        }
        val item = this.item
        // For example, flags 0x1 give 0x1 and flags 0x4 give 0x4, so both rebind; flags 0x2 give 0
        // and the views are left untouched.
        val locationManager: Long = 0x5L and locationModel1
        var backgroundRes = 0
        var title: String? = null
        var subtitleText: String? = null
        var thumbnailUrl: String? = null
        var publishDate: String? = null
        var liveNowVisibility = 0
        var hasSubtitle = false
        if (locationManager != 0L && item != null) {
            title = item.title
            // Only an exact match of the subtitle with "LIVE NOW" shows the timestamp and picks
            // the live background; any other subtitle, including an empty one, gets the upcoming
            // background.
            liveNowVisibility = if (item.subtitle == "LIVE NOW") View.VISIBLE else View.GONE
            backgroundRes = if (item.subtitle == "LIVE NOW")
                R.drawable.livestream_live_now_background
            else
                R.drawable.livestream_upcoming_background
            thumbnailUrl = item.thumbnailImage
            // An empty subtitle hides the subtitle view through setVisible, even though its
            // background was still chosen above.
            hasSubtitle = item.subtitle.length > 0
            subtitleText = item.subtitle
            publishDate = item.publishDateString
        }

        if (locationManager != 0L) {

            TextViewBindingAdapter.setText(this.headline, title)
            TextViewBindingAdapter.setText(this.subtitle, subtitleText)
            // backgroundRes stays 0 when the item is null, so the background is cleared rather
            // than kept from an earlier item.
            this.subtitle.background = if (backgroundRes > 0) ContextCompat.getDrawable(this.subtitle.context, backgroundRes) else null
            BindingAdapters.setVisible(this.subtitle, hasSubtitle)

            // With a null item, liveNowVisibility keeps its default of 0, which equals
            // View.VISIBLE, so the timestamp stays shown.
            this.timestamp.visibility = liveNowVisibility

            BindingAdapters.loadImage(this.thumbnail, thumbnailUrl)
            TextViewBindingAdapter.setText(this.caption, publishDate)
        }
    }
}
