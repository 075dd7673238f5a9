/*
 * Binds a DeescalatingHeader and a NewsFeedItemListener onto a header row of two TextViews inside
 * a LinearLayout, and forwards row clicks to the listener. Setting either variable ORs its bit
 * into dirtyFlags and requests a rebind. Only the item bit and the invalidate bit reach the views,
 * because the listener is read when a click happens. The row's click listener is attached only on
 * a full invalidation, which the constructor triggers.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.article.DeescalatingHeader
import app.binding.click.ClickHandler
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener
import com.nbcuni.telemundostation.houston.R

class SectionHeaderBinding2 : TwoTextItemBindingBase, ClickHandler.ClickCallback {
    // dirty bits: 1 = adapter item, 2 = item, 4 = invalidate all
    var dirtyFlags = -1L
    // linear layout row
    val rowLayout: LinearLayout
    val clickHandler: ClickHandler
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>): super(
        bindingComponent,
        root,
        bindings[1] as TextView,
        bindings[2] as TextView
    ) {
        rowLayout = bindings[0] as LinearLayout
        // The single handler carries click flag 1. onClick ignores the flag, so every click takes
        // the same path.
        clickHandler = ClickHandler(this, 1)
        rowLayout.tag = null
        this.titleText.tag = null
        subtitleText.tag = null
        // link views and invalidate all, since this is the first time
        // they've been bound
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 3, null, null)
    )

    /**
     * Reads adapterItem and item when the click happens, so changing either needs no rebind. With
     * no listener set, the click does nothing.
     */
    override fun onClick(clickFlag: Int) {
        val adapterItem = this.adapterItem
        val item = this.item
        adapterItem?.onItemClicked(item)
    }

    /**
     * Id 14 stores the listener and id 7 stores the header; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            14 -> {
                adapterItem = variable as NewsFeedItemListener?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1
                }
                notifyPropertyChanged(14)
                super.requestRebind()
            }
            7 -> {
                item = variable as DeescalatingHeader?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2
                }
                notifyPropertyChanged(7)
                super.requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // Bind the values in the layout
    public override fun executeBindings() {
        var accessoryText: String? = null
        var accessoryVisibility = 0
        var accessoryExpandedText: String? = null
        var accessoryExpandedVisibility = 0
        var textAppearance = 0
        val dirtyFlags: Long
        synchronized(this) {
            // Store the current dirty flags
            dirtyFlags = this.dirtyFlags
            // Clear 'em
            this.dirtyFlags = 0
        }
        val item = this.item
        // Mask 6 selects the item and invalidate bits, so a listener-only change (bit 1) leaves
        // the texts as they are.
        val dirtyChecker = dirtyFlags and 0x6
        if (dirtyChecker != 0L) {
            if (item != null) {
                // titleText shows the eyebrow and subtitleText shows the title, each set to GONE
                // when its string is empty. Example: an empty eyebrow with a non-empty title hides
                // titleText and shows subtitleText.
                accessoryVisibility = if (item.eyebrow.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Continuing coverage gives Heading3, otherwise Heading2. The style goes onto
                // subtitleText, which holds the title.
                textAppearance = if (item.isContinuingCoverage) {
                    R.style.Heading3
                } else {
                    R.style.Heading2
                }
                accessoryExpandedVisibility = if (item.title.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                accessoryText = item.eyebrow
                accessoryExpandedText = item.title
            }
        }
        if (dirtyChecker != 0L) {
            this.titleText.visibility = accessoryVisibility
            TextViewBindingAdapter.setText(this.titleText, accessoryText)
            subtitleText.visibility = accessoryExpandedVisibility
            TextViewBindingAdapter.setText(subtitleText, accessoryExpandedText)
            // Skipped when the item is null, because textAppearance then stays 0.
            if(textAppearance > 0)
                subtitleText.setTextAppearance(textAppearance)
        }
        // Parsed as (dirtyChecker and 0x4L) != 0L, because infix functions bind tighter than !=.
        // Bit 4 comes only from invalidateAll, so the listener is set once per full invalidation.
        if (dirtyChecker and 0x4L != 0L) {
            rowLayout.setOnClickListener(clickHandler)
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
}
