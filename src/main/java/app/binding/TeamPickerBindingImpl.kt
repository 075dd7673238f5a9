/*
 * Binds a TeamPicker to a RecyclerView wrapped in a NestedScrollableHost. setVariable stores the
 * item and sets bit 0x1. executeBindings creates a TeamPickerAdapter with the item's listener,
 * plus a LinearSnapHelper, only when the list has no adapter yet. On every pass it then hands the
 * item's teams to that adapter.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.article.TeamPicker
import app.config.Team
import app.teampicker.TeamPickerAdapter
import app.teampicker.TeamPickerAdapter.TeamPickerListener
import com.cylara.news.core.ui.view.NestedScrollableHost

class TeamPickerBindingImpl private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : ItemListBinding(component, view, bindings[1] as RecyclerView) {

    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, mapViews(component, view))

    /**
     * Bits are 0x1 for the item and 0x2 for a full invalidation; both fall under mask 0x3.
     */
    var dirtyFlags: Long = -1

    init {
            (bindings[0] as NestedScrollableHost).setTag(null)
            this.listView.setTag(null)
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
                dirtyFlags = 0x2
            }
            requestRebind()
        }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet = true
            if (26 == variableId) {
                this.item = variable as TeamPicker?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1
                }
                notifyPropertyChanged(26)
                super.requestRebind()
            } else {
                variableSet = false
            }
            return variableSet
        }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            return false
        }

    override fun executeBindings() {
            var itemListener: TeamPickerListener? = null
            var itemTeams: ArrayList<Team>? = null
            var dirtyFlags: Long
            synchronized(this) {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0
            }
            val item = this.item
            // A null item leaves the listener and teams null, and the null teams are still
            // assigned to the adapter.
            if ((dirtyFlags and 0x3L) != 0L) {
                if (item != null) {
                    itemListener = item.listener
                    itemTeams = item.teams
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                // Creating the adapter and snap helper only once keeps a second helper from
                // failing on the fling listener already set; a later item's listener is therefore
                // not passed to the existing adapter.
                if (listView.getAdapter() == null) {
                    listView.setAdapter(TeamPickerAdapter(itemListener))
                    LinearSnapHelper().attachToRecyclerView(listView)
                }
                val adapter: TeamPickerAdapter = listView.getAdapter() as TeamPickerAdapter
                adapter.teams = itemTeams
                // Item animations are turned off on every pass that reaches this block.
                listView.setItemAnimator(null)
            }
        }

    companion object {
            private fun mapViews(bindingComponent: DataBindingComponent?, root: View): Array<Any?> {
                // Two slots: 0 is the NestedScrollableHost, 1 is the RecyclerView.
                return ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
            }
        }
}
