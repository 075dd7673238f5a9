/*
 * Reacts to focus changes on the Discover search view by toggling the fragment's header and
 * content and placing SearchNewsFragment in the results container. It uses the fragment's binding
 * with !!, so it throws if focus changes while the binding is null.
 */
package app.discover

import android.view.View
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.nbcuni.telemundostation.houston.R
import util.KeyboardUtils

/**
 * Shows the search results while the search bar has focus and restores the header when it loses focus.
 */
internal class SearchFocusListener(private val fragment: DiscoverFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Both branches run only while isLoading is true. A false or unset value ignores the focus
        // change.
        if (fragment.searchViewModel.isLoading.value == true) {
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(fragment.binding!!.root)
                fragment.binding!!.header.visibility = View.VISIBLE
            } else {
                fragment.analyticsManager.trackLink("search bar")
                fragment.binding!!.scrollContent.visibility = View.GONE
                fragment.binding!!.header.visibility = View.GONE

                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                // Using replace keeps a single SearchNewsFragment under the tag when focus is
                // gained repeatedly.
                fragmentTransaction.replace(
                    R.id.searchResultsContainer,
                    SearchNewsFragment(), "SearchNewsFragment"
                )
                // This commits even after the state is saved, in which case the change can be lost
                // on restore.
                fragmentTransaction.commitAllowingStateLoss()
                fragment.binding!!.frame.visibility = View.GONE
                fragment.binding!!.frame.visibility = View.VISIBLE
            }
        }
    }
}
