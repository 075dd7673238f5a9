/*
 * Adds no members of its own: it passes CarouselBinding::inflate to HiltRSNOnboardingFragment and
 * opens the class to Hilt injection.
 */
package com.cylara.news.onboarding

import app.binding.CarouselBinding
import app.onboarding.HiltRSNOnboardingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RSNOnboardingFragment  : HiltRSNOnboardingFragment<CarouselBinding>(CarouselBinding::inflate)
