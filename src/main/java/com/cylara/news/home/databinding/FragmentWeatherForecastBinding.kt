package com.cylara.news.home.databinding

/** The binding of layout fragment_weather_forecast: its class is app.binding.WeatherRadarBinding (one class, named here as the screens import it). */
typealias FragmentWeatherForecastBinding = app.binding.WeatherRadarBinding
