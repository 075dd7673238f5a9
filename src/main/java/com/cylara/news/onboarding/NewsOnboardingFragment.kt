package com.cylara.news.onboarding

import app.onboarding.HiltNewsOnboardingFragment
import com.cylara.news.home.databinding.ActivityOnboardingBinding

/**
 * Hands the binding's inflate function to the base fragment to create its view.
 */
class NewsOnboardingFragment: HiltNewsOnboardingFragment<ActivityOnboardingBinding>(ActivityOnboardingBinding::inflate)
