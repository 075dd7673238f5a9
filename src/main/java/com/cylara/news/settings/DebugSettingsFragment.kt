/*
 * Hosts a DebugPreferenceFragment under a toolbar tied to the Navigation controller, sends back
 * presses to navigateUp and shows a fixed version string in the title.
 */
package com.cylara.news.settings

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.customview.widget.Openable
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.binding.ToolbarBinding as FragmentDebugSettingsBinding
import com.nbcuni.telemundostation.houston.R
import app.ui.BaseViewBindingFragment

class DebugSettingsFragment : BaseViewBindingFragment<FragmentDebugSettingsBinding>(FragmentDebugSettingsBinding::inflate) {

    /**
     * Each DebugSettingsFragment owns one instance, which is put back into the container every
     * time the view is created.
     */
    val preferenceFragment: DebugPreferenceFragment = DebugPreferenceFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. The
        // null Openable means there is no drawer to close before navigating up.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { NavigationUI.navigateUp(findNavController(), null as Openable?) }

        childFragmentManager.beginTransaction().replace(
            R.id.debugContainer,
            preferenceFragment
        ).commit()

        // "7.13" is passed as the format argument of feedback_app_version.
        binding.titleView.text = getString(R.string.feedback_app_version, "7.13")
    }
}
