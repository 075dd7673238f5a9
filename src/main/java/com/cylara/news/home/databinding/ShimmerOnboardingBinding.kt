package com.cylara.news.home.databinding

/** The binding of layout shimmer_onboarding: its class is app.binding.DividerRowBinding (one class, named here as the screens import it). */
typealias ShimmerOnboardingBinding = app.binding.DividerRowBinding
