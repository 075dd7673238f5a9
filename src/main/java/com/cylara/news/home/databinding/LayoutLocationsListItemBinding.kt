package com.cylara.news.home.databinding

/**
 * The binding of layout layout_locations_list_item: its class is app.binding.AbstractWeatherSettingsItemBinding
 * (one class, named here as the locations adapter imports it). The adapter's names for its views are
 * in com.cylara.news.weather.settings.LocationRowBinding.kt.
 */
typealias LayoutLocationsListItemBinding = app.binding.AbstractWeatherSettingsItemBinding
