/*
 * Binds a VideoCarousel's item list into a paging RecyclerView inside a NestedScrollableHost.
 * setVariable stores the carousel or the listener and sets a dirty bit. executeBindings sets up
 * the adapter, snap helper and spacing only on the first pass that finds no adapter, and on every
 * pass it submits the carousel's items to that adapter.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.article.FeedItem
import app.article.VideoCarousel
import app.decor.SpacingItemDecoration
import app.ui.snap.PageSnapHelper
import app.util2.Utils
import com.cylara.news.core.ui.view.NestedScrollableHost
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter as NewsFeedAdapter
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener
import java.util.ArrayList

class NewsListBindingImpl private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : NewsListBinding(component, view, bindings[1] as RecyclerView) {

    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, mapViews(component, view))

    /**
     * Bits are 0x1 for the item, 0x2 for the listener and 0x4 for a full invalidation;
     * executeBindings acts on any of them through mask 0x7.
     */
    var dirtyFlags: Long = -1

    init {
            this.listView.setTag(null)
            (bindings[0] as NestedScrollableHost).setTag(null)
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
                dirtyFlags = 0x4
            }
            requestRebind()
        }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet = true
            when (variableId) {
                29 -> {
                    // Both variables fall under the same mask, so setting either one re-runs the
                    // whole binding.
                    this.item = variable as VideoCarousel?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    notifyPropertyChanged(29)
                    super.requestRebind()
                }
                14 -> {
                    this.listener = variable as NewsFeedItemListener?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2
                    }
                    notifyPropertyChanged(14)
                    super.requestRebind()
                }
                else -> variableSet = false
            }
            return variableSet
        }

    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            return false
        }

    override fun executeBindings() {
            var dirtyFlags = 0L
            var itemItems: ArrayList<FeedItem>? = null
            synchronized(this) {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0
            }
            val item = this.item
            val listener = this.listener
            if (dirtyFlags and 0x7L != 0L) {
                if (item != null) {
                    itemItems = item.items
                }
            }
            if (dirtyFlags and 0x7L != 0L) {
                // Setup runs once per RecyclerView, because attaching a second snap helper would
                // fail on the fling listener already set, and a second decoration would stack more
                // spacing. The listener is read only here, so the adapter keeps the one present at
                // its first bind.
                if (listView.adapter == null) {
                    PageSnapHelper().attachToRecyclerView(listView)
                    listView.setAdapter(
                        NewsFeedAdapter(
                            null,
                            listener
                        )
                    )
                    // One of the spacing values is 16 dp, converted to pixels by Utils.dpToPx.
                    listView.addItemDecoration(
                        SpacingItemDecoration(0, Utils.dpToPx(16), 0, 11, 0)
                    )
                }
                val adapter = listView.adapter as NewsFeedAdapter
                // With item null, a null list is submitted.
                adapter.submitList(itemItems)
                listView.setHasFixedSize(true)
            }
        }

    companion object {
            private fun mapViews(bindingComponent: DataBindingComponent?, root: View): Array<Any?> {
                // Two slots: 0 is the NestedScrollableHost, 1 is the RecyclerView.
                return ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
            }
        }
}
