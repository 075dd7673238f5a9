package com.cylara.news.home.databinding

/** The binding of layout fragment_weather: its class is app.binding.RadarFragmentBinding (one class, named here as the screens import it). */
typealias FragmentWeatherBinding = app.binding.RadarFragmentBinding
