/*
 * Starts a search from the keyboard: the search action or an Enter key event passes the search
 * bar's text to the fragment's view model and consumes the event, and any other action returns
 * false for default handling.
 */
package news.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.cylara.news.news.discover.search.SearchNewsFragment

/**
 * Click Listener to attach to search button on Keyboard to initiate search.
 */
class SearchEditorActionListener(private val fragment: SearchNewsFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when {
            (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                fragment.viewModel.setQuery(fragment.binding.searchBar.searchInput.text.toString())
                true
            }
            else -> false
        }
    }
}
