package search

import androidx.appcompat.widget.SearchView
import app.consent.banner.VendorListFragment

/**
 * Closing a search field. kind 0: the vendor list's search clears its query and shows the whole
 * list again. Returns false so the field also runs its own close handling.
 */
class SearchCloseListener(val owner: Any, val kind: Int) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        when (kind) {
            0 -> {
                val viewModel = (owner as VendorListFragment).vendorViewModel()
                viewModel.searchQuery = ""
                viewModel.applyFilter()
            }
        }
        return false
    }
}
