/*
 * Reacts to focus changes on the search input. Losing focus hides the keyboard. Gaining it shows
 * the fragment's close icon and asks for the soft keyboard, and when the input is empty the
 * fragment shows recent searches.
 */
package com.cylara.news.news.discover.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.binding.ShimmerListBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.KeyboardUtils

class SearchFocusListener(
    private val binding: ShimmerListBindingBase,
    private val fragment: SearchNewsFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(binding.searchBar.searchInput)
        } else {
            fragment.binding.searchBar.closeIcon.visibility = View.VISIBLE
            val searchInput = binding.searchBar.searchInput
            val inputMethodManager = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)

            if (binding.searchBar.searchInput.text.toString().isEmpty()) {
                // Runs in the fragment's lifecycleScope on the IO dispatcher, so it is cancelled
                // when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.showRecentSearch(fragment)
                }
            }
        }
    }
}
