/*
 * Fills a search results header: the title shows a formatted result count and the subtitle shows a
 * fixed string resource. setVariable and invalidateAll set bits in mDirtyFlags (0x1 for a new
 * model, 0x2 for a full refresh) and request a rebind, and executeBindings updates only what those
 * bits cover.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.article.SearchHeaderItem
import com.nbcuni.telemundostation.houston.R

/**
 * Slot 0 is a ConstraintLayout that only has its tag cleared; slots 2 and 1 go to the base class
 * as its two text views.
 */
class SearchResultBinding private constructor(
    root: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : TitleSubtitleBinding(
    component,
    root,
    bindings[2] as TextView,
    bindings[1] as TextView
) {
    constructor(root: View, component: DataBindingComponent?) : this(
        root,
        component,
        ViewDataBinding.mapBindings(component, root, 3, null, null)
    )

    var mDirtyFlags = -1L

    init {
        this.titleText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.subtitleText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        var modelTitle: String? = null
        val modelSubtitle: String
        val model = model
        // A count of 0 gives an empty title. A count of 5 is formatted into search_result_count
        // with 5. A null model leaves the title null.
        if (flags and 0x3L != 0L && model != null) {
            modelTitle = when (model.count) {
                0 -> ""
                else ->
                    titleText.context!!.getString(R.string.search_result_count, model.count)
            }
        }

        if (flags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle)
        }
        // The subtitle does not depend on the model, so it is written only on a full refresh.
        if (flags and 0x2L != 0L) {
            modelSubtitle = subtitleText.resources.getString(R.string.search_result)
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    /**
     * The model is never registered for observation, so a new value must come through setVariable
     * to trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            9 -> {
                model = variable as SearchHeaderItem?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(9)
                super.requestRebind()
                return true
            }
        }
        return false
    }
}
