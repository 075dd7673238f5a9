package com.cylara.news.weather.settings

import android.widget.ImageView
import app.binding.AbstractWeatherSettingsItemBinding
import com.cylara.news.core.ui.view.WeatherAlertSettingsView
import com.google.android.material.switchmaterial.SwitchMaterial

// LocationsAdapter reads the row binding's views under their layout ids; these are the same views
// the binding (AbstractWeatherSettingsItemBinding) holds under its own names.

/** The row's model (binding variable `viewModel`, held by the binding as `settings`). */
var AbstractWeatherSettingsItemBinding.viewModel: LocationScreenViewModel?
    get() = settings
    set(value) = setSettings(value)

/** @id/switch_location: the device-location switch. */
val AbstractWeatherSettingsItemBinding.switchLocation: SwitchMaterial get() = locationSwitch

/** @id/img_info_delete: the delete/info action icon shown while editing. */
val AbstractWeatherSettingsItemBinding.imgInfoDelete: ImageView get() = actionIcon

/** @id/location: the row's alert settings panel, whose button asks for location access. */
val AbstractWeatherSettingsItemBinding.location: WeatherAlertSettingsView get() = alertSettings
