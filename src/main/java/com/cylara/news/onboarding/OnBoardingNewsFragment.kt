/*
 * Shows the news onboarding page by binding a fixed OnboardingItemState to the data-bound layout
 * once the view exists. On a configuration change, when shouldUseDialogLayout returns true, the
 * constraints of fragment_onboarding are reloaded and applied to the existing root layout.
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

public class OnBoardingNewsFragment() : BaseViewBindingFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (shouldUseDialogLayout()) {
            ConstraintSet().apply {
                load(
                    requireContext(),
                    R.layout.fragment_onboarding
                )
                applyTo(binding.rootLayout)
            }
        }
    }

    /**
     * Built lazily, so getString runs on first access in onViewCreated, when the fragment is
     * attached; position is given a drawable resource id.
     */
    private val viewModel: OnboardingItemState by lazy {
        OnboardingItemState().apply {
            title = getString(R.string.on_boarding_news_title)
            body = getString(R.string.on_boarding_news_description)
            position = R.drawable.ic_onboarding_latest
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item = viewModel
    }


}
