/*
 * Each observer is bound to one fragment and one kind when it is constructed. The kind decides how
 * onChanged casts both the owner and the observed value, so an owner or value of the wrong type
 * makes the cast throw.
 */
package app.di

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.auth.Result
import app.binding.FragmentHomeBinding
import app.config.WatchData
import app.ui.BaseViewBindingFragment
import com.cylara.news.HomeFragment
import com.cylara.news.news.live.WatchFragment
import com.nbcuni.telemundostation.houston.R
import util.KeyboardUtils

/**
 * Dispatches observed values to the owning fragment: kind 0 toggles the home
 * search UI, any other kind forwards the value to [WatchFragment].
 */
class FragmentStateObserver(
    @JvmField val owner: BaseViewBindingFragment<*>,
    @JvmField val observerKind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (observerKind) {
            0 -> {
                val fragment = owner as HomeFragment
                // A null or non-Boolean value makes this cast throw.
                val isVisible = value as Boolean
                val activeTabIndex = HomeFragment.defaultTabIndex
                val overlay = (fragment.viewBinding!! as FragmentHomeBinding).searchOverlay.scrim
                overlay?.visibility =
                    if (isVisible && !fragment.isWideLayout()) View.VISIBLE else View.GONE
                if (!isVisible) {
                    val rootView = (fragment.viewBinding!! as FragmentHomeBinding).searchContainer.rootView
                    KeyboardUtils.hideKeyboard(rootView)
                }
                // Bottom-sheet state 3 is used when the overlay is visible and 5 when it is
                // hidden.
                fragment.bottomSheetBehavior?.state = if (isVisible) 3 else 5
                if (!isVisible) {
                    // Checked first because findNavController throws when the activity has no view
                    // with that id; without a search host, the back-stack pop is skipped.
                    val controller: NavController? =
                        if (fragment.requireActivity().findViewById<View>(R.id.search) != null) {
                            fragment.requireActivity().findNavController(R.id.search)
                        } else {
                            null
                        }
                    // inclusive is false, so searchFragment stays and only the destinations above
                    // it are popped.
                    controller?.popBackStack(R.id.searchFragment, false)
                }
            }
            else -> WatchFragment.onWatchStateChanged(
                owner as WatchFragment,
                value as Result<WatchData>
            )
        }
    }
}
