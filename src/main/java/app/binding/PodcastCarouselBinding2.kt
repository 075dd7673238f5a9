/*
 * Binds a PodcastCarouselViewModel to one ComposeView carousel inside a NestedScrollableHost. The
 * only thing it drives is a flag derived from whether the model has posts. Variable id 20 stores
 * the model, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings
 * takes a snapshot of both bits under the lock, clears them and reapplies the flag.
 */
package app.binding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import app.binding.adapters.BindingAdapters
import com.cylara.news.core.ui.view.NestedScrollableHost
import com.cylara.news.news.ui.model.PodcastCarouselViewModel

class PodcastCarouselBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PodcastCarouselBinding(
    bindingComponent, root,
    bindings[1] as ComposeView
) {
    var dirtyFlags = -1L

    init {
        (bindings[0] as NestedScrollableHost).tag = null
        carousel.tag = null
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 2, null, null)
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            20 -> {
                viewModel = variable as PodcastCarouselViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1
                }
                notifyPropertyChanged(20)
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

    public override fun executeBindings() {
        var viewModelItemsIsNotEmpty = false
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        val dirtyChecker = dirtyFlags and 0x3L
        if (dirtyChecker != 0L) {
            // A null viewModel or null posts yields true, the same as a non-empty list. Only a
            // non-null empty posts list yields false. Example: posts of size 0 gives false, and
            // posts null gives true.
            viewModelItemsIsNotEmpty = viewModel?.posts?.isNotEmpty() ?: true
        }
        if (dirtyChecker != 0L) {
            BindingAdapters.setFlag(carousel, viewModelItemsIsNotEmpty)
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Bit 2 alone passes the 0x3 mask in executeBindings, so a full invalidation reapplies the
     * flag.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }
}
