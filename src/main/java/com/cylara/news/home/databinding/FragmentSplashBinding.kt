package com.cylara.news.home.databinding

/** The binding of layout fragment_splash: its class is app.binding.RetryBinding (one class, named here as the screens import it). */
typealias FragmentSplashBinding = app.binding.RetryBinding
