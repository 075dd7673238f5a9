package com.cylara.news.home.databinding

/** The binding of layout fragment_browser: its class is app.binding.BrowserBinding (one class, named here as the screens import it). */
typealias FragmentBrowserBinding = app.binding.BrowserBinding
