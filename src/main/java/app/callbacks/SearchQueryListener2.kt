/*
 * Feeds search text from the consent screen's SearchView into its view model, storing the query
 * and refiltering on every change and on submit.
 */
package app.callbacks

import androidx.appcompat.widget.SearchView
import app.consent.banner.ConsentFragment

class SearchQueryListener2(val owner: ConsentFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            owner.viewModel.apply {
                searchQuery = ""
                updateFilter()
            }
        } else {
            owner.viewModel.apply {
                searchQuery = newText
                updateFilter()
            }
        }
        // Returning false leaves SearchView to carry out its default handling as well.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        owner.viewModel.apply {
            searchQuery = query
            updateFilter()
        }
        return false
    }
}
