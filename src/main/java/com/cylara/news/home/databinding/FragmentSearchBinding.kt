package com.cylara.news.home.databinding

/** The binding of layout fragment_search: its class is app.binding.MainScreenBinding (one class, named here as the screens import it). */
typealias FragmentSearchBinding = app.binding.MainScreenBinding
