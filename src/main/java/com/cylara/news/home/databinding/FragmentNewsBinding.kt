package com.cylara.news.home.databinding

/** The binding of layout fragment_news: its class is app.binding.MainActivityBinding (one class, named here as the screens import it). */
typealias FragmentNewsBinding = app.binding.MainActivityBinding
