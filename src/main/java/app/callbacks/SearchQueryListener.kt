/*
 * Stores the search view's text as the vendor view model's query and refilters on every text
 * change and on submit.
 */
package app.callbacks

import androidx.appcompat.widget.SearchView
import app.consent.banner.VendorListFragment

class SearchQueryListener(val owner: VendorListFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean = owner.run {
        if (newText.isEmpty()) {
            val viewModel = vendorViewModel()
            viewModel.searchQuery = ""
            viewModel.applyFilter()
        } else {
            val viewModel = vendorViewModel()
            viewModel.searchQuery = newText
            viewModel.applyFilter()
        }
        // Returning false leaves the search view's default handling in place.
        false
    }

    override fun onQueryTextSubmit(query: String): Boolean = owner.run {
        val viewModel = vendorViewModel()
        viewModel.searchQuery = query
        viewModel.applyFilter()
        false
    }
}
