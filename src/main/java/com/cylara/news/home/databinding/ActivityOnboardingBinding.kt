package com.cylara.news.home.databinding

/** The binding of layout activity_onboarding: its class is app.binding.ArticleCarouselBinding (one class, named here as the screens import it). */
typealias ActivityOnboardingBinding = app.binding.ArticleCarouselBinding
