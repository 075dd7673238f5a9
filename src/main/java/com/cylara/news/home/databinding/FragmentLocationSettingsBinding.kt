package com.cylara.news.home.databinding

/** The binding of layout fragment_location_settings: its class is app.binding.ContentLayoutBinding (one class, named here as the screens import it). */
typealias FragmentLocationSettingsBinding = app.binding.ContentLayoutBinding
