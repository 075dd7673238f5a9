/*
 * Shows one onboarding page about videos by binding a fixed title, description and drawable to the
 * onboarding layout, and reapplies that layout's constraints on configuration changes when the
 * dialog layout applies.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.BaseViewBindingFragment
import com.cylara.news.home.databinding.FragmentOnboardingBinding
import com.nbcuni.telemundostation.houston.R
import app.onboarding.OnboardingItemState

class OnBoardingVideoFragment : BaseViewBindingFragment<FragmentOnboardingBinding>(
    FragmentOnboardingBinding::inflate
) {
    /**
     * This is built lazily on first access because getString needs an attached fragment. The
     * drawable id is stored in position.
     */
    private val viewModel: OnboardingItemState by lazy {
        OnboardingItemState().apply {
            title = getString(R.string.on_boarding_video_title)
            body = getString(R.string.on_boarding_video_description)
            position = R.drawable.ic_onboarding_videos
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (shouldUseDialogLayout()) {
            val set = ConstraintSet()
            // Loading the constraints from the layout resource resets rootLayout's constraints for
            // the new configuration while keeping the existing views and binding.
            set.load(requireContext(), R.layout.fragment_onboarding)
            set.applyTo(binding.rootLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item = viewModel
    }
}
