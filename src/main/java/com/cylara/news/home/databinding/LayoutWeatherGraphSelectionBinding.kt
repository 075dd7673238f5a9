package com.cylara.news.home.databinding

/** The binding of layout layout_weather_graph_selection: its class is app.binding.CheckedTextOptionsBinding (one class, named here as the screens import it). */
typealias LayoutWeatherGraphSelectionBinding = app.binding.CheckedTextOptionsBinding
