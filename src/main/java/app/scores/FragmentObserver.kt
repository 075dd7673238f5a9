/*
 * Reacts to observed value changes for two fragment screens and updates their views on each
 * change. The type given at construction picks which fragment the held fragment is cast to and how
 * the value is read, so a mismatch throws ClassCastException. For the score card, it shows and
 * fills the date picker. For discover, an empty search text removes the search child fragment and
 * brings back the main content.
 */
package app.scores

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.BaseViewBindingFragment
import com.cylara.news.nbcsports.scores.ui.ScoreCardFragment
import com.cylara.news.news.discover.DiscoverFragment
import app.article.DatePickerViewModel as DatePickerItem

class FragmentObserver(val fragment: BaseViewBindingFragment<*>, val type: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // type 0 observes the score card date list, any other type the discover search text
        when (type) {
            0 -> {
                // Unchecked cast: a null list passes, and element types are not checked here.
                data as List<DatePickerItem>?
                val scoreCardFragment = (fragment as ScoreCardFragment)
                val binding = scoreCardFragment.binding
                binding.datePicker.visibility =
                    if (!data.isNullOrEmpty()) View.VISIBLE
                    else View.GONE
                if (!data.isNullOrEmpty()) {
                    binding.datePicker.setDatePicker(data)
                    // Both calls use the view model's selectedIndex, so the picker's default and
                    // current selection match.
                    binding.datePicker.setDefaultSelectedPosition(scoreCardFragment.viewModel.selectedIndex)
                    binding.datePicker.selectPosition(scoreCardFragment.viewModel.selectedIndex)
                }
            }

            else -> {
                val text = data as String
                val fragment = fragment as DiscoverFragment
                if (text.isEmpty()) {
                    // childFragmentManager is read only while the fragment is added, since it
                    // throws when the fragment is not attached.
                    val search = if (fragment.isAdded) {
                        fragment.childFragmentManager.findFragmentByTag("SearchNewsFragment")
                    } else {
                        null
                    }
                    if (search != null) {
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        transaction.remove(search as Fragment)
                        // Allowing state loss lets the removal commit even after the fragment's
                        // state has been saved.
                        transaction.commitAllowingStateLoss()
                    }
                    fragment.binding.frame.visibility = View.GONE
                    fragment.binding.scrollContent.visibility = View.VISIBLE
                    fragment.binding.header.visibility = View.VISIBLE
                }
            }
        }
    }
}
