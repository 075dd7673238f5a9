package com.cylara.news.home.databinding

/** The binding of layout fragment_onboarding: its class is app.binding.OnboardingBinding (one class, named here as the screens import it). */
typealias FragmentOnboardingBinding = app.binding.OnboardingBinding
