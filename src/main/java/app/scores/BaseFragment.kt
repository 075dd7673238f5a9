package app.scores

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.BaseViewBindingFragment
import util.isTablet as isTabletContext

/**
 * Base of the scores screens: a view-binding fragment (inflated with [bindingInflater]) that also
 * tells whether it runs on a tablet, which decides the tab mode and the toolbar.
 */
abstract class BaseFragment<T : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : BaseViewBindingFragment<T>(bindingInflater) {

    /** True on tablet-sized screens (the isATablet resource of the running configuration). */
    val isTablet: Boolean
        get() = requireContext().isTabletContext()
}
