/*
 * Binds a sports header item to a card, showing a league icon, a date as the title and the league
 * name as the subtitle. Binding uses a dirty-flag word. setVariable ORs in bit 1 when the item
 * changes, and invalidateAll stores 2. executeBindings takes and clears the flags under a lock,
 * then rewrites all three views when either bit is set.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.BindingAdapters
import app.scores.header.SportHeaderItem
import com.nbcuni.telemundostation.houston.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DailyForecastBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CardHeaderBinding(
    bindingComponent,
    view,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[1] as ImageView
) {

    /**
     * Starts with every bit set; the init block's invalidateAll then replaces it with 2, so the
     * first executeBindings always runs.
     */
    var mDirtyFlags = -1L

    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        iconView.setTag(null)

        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var isDetail = false
        var imageRes = 0
        var dateStr: String? = null
        var subtitle: String? = null
        val localItem = mItem

        // Snapshot and reset happen under the same lock as setVariable, so a change made during
        // binding sets a new bit and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Mask 3 covers bit 1 (item set) and bit 2 (full invalidate). With a null item the
        // defaults stay: both texts are set to null and the image resource is 0.
        if (dirtyFlags and 3L != 0L && localItem != null) {
            // Any league other than the four listed gets the placeholder drawable.
            imageRes = when (localItem.scoreModule.league()) {
                "NBA" -> R.drawable.ic_nba
                "MLB" -> R.drawable.ic_mlb
                "NFL" -> R.drawable.ic_nfl
                "NHL" -> R.drawable.ic_nhl
                else -> R.drawable.image_placeholder
            }
            isDetail = localItem.compact

            // Only the first key of itemsByDate is used, so the shown date depends on that map's
            // iteration order; an empty map or a null key falls back to the current time.
            val dateKey = localItem.scoreModule.itemsByDate.keys.firstOrNull() as Date?
            val date = dateKey ?: Calendar.getInstance().time

            subtitle = localItem.scoreModule.league()
            // "MMM dd" gives a short month name and a two-digit day in the default locale.
            dateStr = SimpleDateFormat("MMM dd", Locale.getDefault()).format(date)
        }

        if (dirtyFlags and 3L != 0L) {
            // The date style is applied before the text is set.
            BindingAdapters.setDateText(titleView, isDetail)
            TextViewBindingAdapter.setText(titleView, dateStr)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
            iconView.setImageResource(imageRes)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 19 is accepted; any other id returns false and leaves the flags
        // unchanged.
        if (19 == variableId) {
            mItem = variable as SportHeaderItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(19)
            super.requestRebind()
            return true
        }
        return false
    }

}
