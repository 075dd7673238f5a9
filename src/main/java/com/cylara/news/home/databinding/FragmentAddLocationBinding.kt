package com.cylara.news.home.databinding

/** The binding of layout fragment_add_location: its class is app.binding.WeatherAlertSettingsBinding (one class, named here as the screens import it). */
typealias FragmentAddLocationBinding = app.binding.WeatherAlertSettingsBinding
